package app.auth.ui;

import com.vk.auth.base.BaseAuthPresenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class CountdownIncrementConsumer implements Consumer {

    public final BaseAuthPresenter presenter;

    public CountdownIncrementConsumer(BaseAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // Raises pendingRequests and loadingCount together by one. A matching decrement must follow, or the counters
        // drift.
        BaseAuthPresenter presenter = this.presenter;
        presenter.setPendingRequests(presenter.pendingRequests + 1);
        presenter.setLoadingCount(presenter.loadingCount + 1);
    }
}
