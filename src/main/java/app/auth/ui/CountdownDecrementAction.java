package app.auth.ui;

import com.vk.auth.base.BaseAuthPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class CountdownDecrementAction implements Action {

    public final BaseAuthPresenter presenter;

    public CountdownDecrementAction(BaseAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Lowers pendingRequests and loadingCount by one each. Paired with an increment, both return to their starting
        // values.
        BaseAuthPresenter presenter = this.presenter;
        presenter.setPendingRequests(presenter.pendingRequests - 1);
        presenter.setLoadingCount(presenter.loadingCount - 1);
    }
}
