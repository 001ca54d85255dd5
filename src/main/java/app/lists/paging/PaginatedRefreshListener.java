/*
 * Implements the paginated view's refresh-listener type and keeps the view it was created for.
 */
package app.lists.paging;

import com.vk.lists.AbstractPaginatedView;

public final class PaginatedRefreshListener implements AbstractPaginatedView.RefreshListener {
    public final AbstractPaginatedView view;

    public PaginatedRefreshListener(AbstractPaginatedView abstractPaginatedView) {
        this.view = abstractPaginatedView;
    }
}
