/*
 * Success handler for the silent-token extend request. It records a PARTIAL_EXPAND_SUCCESS funnel
 * event, stores the returned token in the presenter's state and then finishes the screen through
 * the router.
 */
package app.auth.password;

import app.vkauth.model.ExtendedSilentToken;

import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ExtendSilentConsumer implements Consumer {
    public final PasswordPresenter presenter;

    public ExtendSilentConsumer(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object data) {
        PasswordPresenter presenter = this.presenter;
        ExtendedSilentToken it = (ExtendedSilentToken) data;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.PARTIAL_EXPAND_SUCCESS, null);
        Intrinsics.checkNotNullExpressionValue(it, "extendedSilentToken");
        // The state is set before finish so that release sees SilentTokenState, sends the proceed
        // funnel event and publishes this token to TokenEventHolder.
        presenter.currentState = new SilentTokenState(it);
        presenter.router.finish();
    }
}
