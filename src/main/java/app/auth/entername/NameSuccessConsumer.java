/*
 * Records a success for the NAME screen when the name check emits a value.
 */
package app.auth.entername;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.entername.EnterNamePresenter;
import com.vk.auth.main.AuthStatSender;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs success for the NAME screen on each emitted value, true or false alike.
 */
public final class NameSuccessConsumer implements Consumer {
    public final EnterNamePresenter presenter;

    public NameSuccessConsumer(EnterNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BaseAuthPresenter presenter = this.presenter;
        Boolean it = (Boolean) value;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        AuthStatSender authStatSender = presenter.authStatSender;
        AuthStatSender.Screen screen = AuthStatSender.Screen.NAME;
        // The Boolean is never looked at, so a false result from the check also counts as a
        // success.
        authStatSender.onScreenSuccess(screen);
    }
}
