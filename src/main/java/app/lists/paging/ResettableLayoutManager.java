package app.lists.paging;

/**
 * A layout manager that PagingScrollListener resets on each scroll.
 */
public interface ResettableLayoutManager {
    void reset();
}
