/*
 * Forwards a Throwable from an Rx error path to the presenter's AuthStatSender through onError.
 */
package app.auth.ui;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthStatSender;

import io.reactivex.rxjava3.functions.Consumer;

public final class StatErrorConsumer implements Consumer {

    public final BaseAuthPresenter presenter;

    public StatErrorConsumer(BaseAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BaseAuthPresenter presenter = this.presenter;
        // A value that is not a Throwable makes the cast throw ClassCastException, and a null
        // authStatSender makes the next call throw NullPointerException.
        Throwable error = (Throwable) value;
        AuthStatSender statSender = presenter.authStatSender;
        statSender.onError(error);
    }
}
