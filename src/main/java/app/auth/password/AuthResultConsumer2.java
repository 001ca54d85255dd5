package app.auth.password;

import com.vk.auth.api.models.AuthResult;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;
import io.reactivex.rxjava3.functions.Consumer;

public final class AuthResultConsumer2 implements Consumer {
    public final PasswordPresenter presenter;

    public AuthResultConsumer2(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        PasswordPresenter this$0 = this.presenter;
        AuthResult authResult2 = (AuthResult) obj;
        // Logs the partial-expand success event, then stores the result's access token as the current state
        // before the router finishes.
        RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.PARTIAL_EXPAND_SUCCESS, null);
        this$0.currentState = new AccessTokenState(authResult2.accessToken);
        this$0.router.finish();
    }
}
