/*
 * Reports a failed name check to the presenter's AuthStatSender as a screen error for NAME,
 * passing along the throwable.
 */
package app.auth.entername;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.entername.EnterNamePresenter;
import com.vk.auth.main.AuthStatSender;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs each failed name check for the NAME screen before NameErrorConsumer runs.
 */
public final class NameErrorStatConsumer implements Consumer {
    public final EnterNamePresenter presenter;

    public NameErrorStatConsumer(EnterNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BaseAuthPresenter presenter = this.presenter;
        Throwable it = (Throwable) value;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The sender is read from the presenter at each failure, not when the consumer is built.
        // That way the error goes to whatever sender the presenter holds at that moment.
        AuthStatSender authStatSender = presenter.authStatSender;
        AuthStatSender.Screen screen = AuthStatSender.Screen.NAME;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        authStatSender.onScreenError(screen, it);
    }
}
