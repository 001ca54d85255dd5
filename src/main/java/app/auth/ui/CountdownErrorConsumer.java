package app.auth.ui;

import com.vk.auth.base.BaseAuthPresenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class CountdownErrorConsumer implements Consumer {

    public final BaseAuthPresenter presenter;

    public CountdownErrorConsumer(BaseAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // Lowers pendingRequests and loadingCount by one each, the same change as the decrement action.
        BaseAuthPresenter presenter = this.presenter;
        presenter.setPendingRequests(presenter.pendingRequests - 1);
        presenter.setLoadingCount(presenter.loadingCount - 1);
    }
}
