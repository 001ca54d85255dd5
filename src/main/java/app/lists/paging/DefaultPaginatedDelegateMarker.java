/*
 * Uses every interface default: drag and fling are ignored, and no controller is returned.
 */
package app.lists.paging;

public class DefaultPaginatedDelegateMarker implements PaginatedDelegateMarker {
}
