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
        // Lowers n and o_3 by one each. Paired with an increment, both return to their starting
        // values.
        BaseAuthPresenter presenter = this.presenter;
        presenter.J(presenter.n - 1);
        presenter.K(presenter.o_3 - 1);
    }
}
