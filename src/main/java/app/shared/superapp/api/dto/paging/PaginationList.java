package app.shared.superapp.api.dto.paging;

import java.util.List;

import app.sdk.superapp.api.dto.paging.PaginatedResponse;

/** A page of a paged API list, as the search screen's loader types it (a PaginatedResponse). */
public class PaginationList<T> extends PaginatedResponse<T> {
    public PaginationList(List<T> items, int total) {
        super(items, total);
    }
}
