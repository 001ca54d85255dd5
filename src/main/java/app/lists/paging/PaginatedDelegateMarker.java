package app.lists.paging;

/**
 * Receives a list's scroll events for its loading controller (see PagingScrollListener). The
 * drag and fling events do nothing unless an implementation needs them.
 */
public interface PaginatedDelegateMarker {
    default void delegateDraggingBegin() {
    }

    default void delegateDraggingEnd() {
    }

    default void delegateFlinging() {
    }

    /** The controller that loads the next page; none for a plain marker. */
    default LoadingController getController() {
        return null;
    }
}
