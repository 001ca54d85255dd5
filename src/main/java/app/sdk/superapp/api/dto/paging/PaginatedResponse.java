package app.sdk.superapp.api.dto.paging;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged API answer: the page's items and the total number of matches on the
 * server (total), from which the page consumer tells whether another page follows.
 */
public class PaginatedResponse<T> {
    public final List<T> items;
    public final int total;

    public PaginatedResponse(List<T> items, int total) {
        this.items = new ArrayList<>(items);
        this.total = total;
    }
}
