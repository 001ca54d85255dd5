/*
 * Sits on a phone validation stream as an Rx Consumer and only checks that the presenter holds an
 * AuthStatSender; it sends no statistic itself.
 */
package app.auth.ui;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthStatSender;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class StatValidatePhoneConsumer implements Consumer {

    public final BaseAuthPresenter presenter;

    public StatValidatePhoneConsumer(BaseAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // The value is ignored. This fails with NullPointerException if authStatSender is null.
        BaseAuthPresenter presenter = this.presenter;
        // The field is read on each call, so a sender assigned after construction is still seen.
        AuthStatSender statSender = presenter.authStatSender;
        Objects.requireNonNull(statSender);
    }
}
