/*
 * Runs as an Rx Action that lowers the presenter's pendingRequests and loadingCount, pairing with
 * RetryIncrementConsumer.
 */
package app.auth.ui;

import com.vk.auth.base.BaseAuthPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class RetryDecrementAction implements Action {

    public final BaseAuthPresenter presenter;

    public RetryDecrementAction(BaseAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Lowers pendingRequests and loadingCount by one each, undoing one increment.
        BaseAuthPresenter presenter = this.presenter;
        // Each counter is read and then set with no lock here, so the counts stay consistent only
        // when increments and decrements run on one thread.
        presenter.setPendingRequests(presenter.pendingRequests - 1);
        presenter.setLoadingCount(presenter.loadingCount - 1);
    }

}
