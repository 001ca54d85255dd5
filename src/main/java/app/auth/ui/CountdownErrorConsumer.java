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
        // Lowers n and o_3 by one each, the same change as the decrement action.
        BaseAuthPresenter presenter = this.presenter;
        presenter.J(presenter.n - 1);
        presenter.K(presenter.o_3 - 1);
    }
}
