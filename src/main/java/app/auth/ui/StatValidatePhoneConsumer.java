package app.auth.ui;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthStatSender;
import com.vk.auth.main.AuthStatSender$a$a;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class StatValidatePhoneConsumer implements Consumer {

    public final BaseAuthPresenter presenter;

    public StatValidatePhoneConsumer(BaseAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // The value is ignored. This fails with ClassCastException if e_3 is another
        // AuthStatSender type, or NullPointerException if it is null.
        BaseAuthPresenter presenter = this.presenter;
        AuthStatSender statSender = (AuthStatSender$a$a) presenter.e_3;
        Objects.requireNonNull(statSender);
    }
}
