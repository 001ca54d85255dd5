/*
 * Runnable that OnCompleteRefresh runs or posts after a load ends. Its run reads the controller's
 * paginated view.
 */
package app.lists.paging;

public class ScrollToTopRunnable implements Runnable {
    public final LoadingController controller;

    public ScrollToTopRunnable(LoadingController loadingController) {
        this.controller = loadingController;
    }

    @Override
    public void run() {
        LoadingController.PaginatedView view = this.controller.view;
    }
}
