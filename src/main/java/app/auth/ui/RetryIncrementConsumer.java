package app.auth.ui;

import com.vk.auth.base.BaseAuthPresenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class RetryIncrementConsumer implements Consumer {

    public final BaseAuthPresenter presenter;

    public RetryIncrementConsumer(BaseAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // Raises n and o_3 together by one. A matching decrement must follow.
        BaseAuthPresenter presenter = this.presenter;
        presenter.J(presenter.n + 1);
        presenter.K(presenter.o_3 + 1);
    }

}
