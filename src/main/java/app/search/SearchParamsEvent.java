package app.search;

import com.vk.superapp.api.dto.common.SearchParams;

/**
 * Event wrapping SearchParams; ParamsEventPredicate selects these from a mixed stream.
 */
public final class SearchParamsEvent {
    public final SearchParams params;

    public SearchParamsEvent(SearchParams searchParams) {
        this.params = searchParams;
    }
}
