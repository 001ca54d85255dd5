package app.lists.paging;

/**
 * A layout manager that tells PagingScrollListener its last visible item.
 */
public interface OffsetLayoutManager {
    int lastVisibleItem();
}
