package app.lists.paging;

/**
 * Marker type with no methods.
 */
public interface PaginatedDelegateMarker {
}
