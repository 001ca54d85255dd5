package app.auth.ui;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthStatSender;
import com.vk.auth.main.AuthStatSender$a$a;

import io.reactivex.rxjava3.functions.Consumer;

public final class StatErrorConsumer implements Consumer {

    public final BaseAuthPresenter presenter;

    public StatErrorConsumer(BaseAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BaseAuthPresenter presenter = this.presenter;
        Throwable error = (Throwable) value;
        // The cast assumes e_3 is an AuthStatSender$a$a; any other implementation throws
        // ClassCastException here.
        AuthStatSender statSender = presenter.e_3;
        ((AuthStatSender$a$a) statSender).d(error);
    }
}
