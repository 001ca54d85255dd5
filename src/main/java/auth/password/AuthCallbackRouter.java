/*
 * Adapts AuthFlowListener events to the two-method SignUpCallback. Success and the ask-password
 * event are the only events that reach the callback. The remaining overrides hand this instance to
 * AuthFlowListenerDefaults, and onBackPressed does nothing. After either terminal event the
 * instance is removed from AuthLib, so it reports at most once per registration.
 */
package auth.password;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.SignUpData;
import com.vk.auth.oauth.VkOAuthService;
import com.vk.auth.validation.VkPhoneValidationErrorReason;
import com.vk.superapp.bridges.LogoutReason;

import app.auth.oauth.OAuthServiceStage;
import auth.signup.SignUpCallback;
import app.auth.silent.AuthFlowListener;
import app.auth.validation.ValidationResult;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards auth-flow events to a SignUpCallback. Only onAuth and onAskPassword end the flow here.
 * Both call AuthLib.removeCallback(this) and then report to the callback. Every other event keeps the listener
 * defaults.
 */
public final class AuthCallbackRouter implements AuthFlowListener {

    /**
     * The constructor does not null-check the callback. A null one fails only when a terminal
     * event arrives, and by then the listener has already been removed.
     */
    public final SignUpCallback callback;

    public AuthCallbackRouter(SignUpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFlowStarted() {
        // Each non-terminal override passes this instance and its argument to the matching
        // AuthFlowListenerDefaults method. The listener stays registered.
        AuthFlowListener.AuthFlowListenerDefaults.onFlowStarted(this);
    }

    @Override
    public void onAuth(AuthResult authResult) {
        Intrinsics.checkNotNullParameter(authResult, "authResult");
        // AuthLib.removeCallback(this) runs before onSuccess, in the same order as in onAskPassword. Keep both
        // paths in that order.
        AuthLib.removeCallback(this);
        this.callback.onSuccess(authResult);
    }

    @Override
    public void onAskPassword() {
        AuthLib.removeCallback(this);
        // Passing null tells the callback that the flow stopped without a throwable.
        // SignUpCallback.onError implementations must therefore accept null.
        this.callback.onError(null);
    }

    @Override
    public void onBackPressed() {
        // The only step is a null check on this, which cannot fail. Back presses neither reach the
        // callback nor unregister the listener.
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onLogout(LogoutReason reason) {
        AuthFlowListener.AuthFlowListenerDefaults.onLogout(this, reason);
    }

    @Override
    public void onPhoneValidationCancelled() {
        AuthFlowListener.AuthFlowListenerDefaults.onPhoneValidationCancelled(this);
    }

    @Override
    public void onSessionExpired() {
        AuthFlowListener.AuthFlowListenerDefaults.onSessionExpired(this);
    }

    @Override
    public void onSignUpError() {
        AuthFlowListener.AuthFlowListenerDefaults.onSignUpError(this);
    }

    @Override
    public void onEmailSignUpError() {
        AuthFlowListener.AuthFlowListenerDefaults.onEmailSignUpError(this);
    }

    @Override
    public void onRestoreError() {
        AuthFlowListener.AuthFlowListenerDefaults.onRestoreError(this);
    }

    @Override
    public void onDeactivated() {
        AuthFlowListener.AuthFlowListenerDefaults.onDeactivated(this);
    }

    @Override
    public void onValidationResult(ValidationResult banResult) {
        // The ban result is forwarded unchanged. Nothing here inspects it, so a ban does not end
        // the flow for the callback.
        AuthFlowListener.AuthFlowListenerDefaults.onValidationResult(this, banResult);
    }

    @Override
    public void onPhoneValidationError(VkPhoneValidationErrorReason reason) {
        AuthFlowListener.AuthFlowListenerDefaults.onPhoneValidationError(this, reason);
    }

    @Override
    public void onOAuthServiceStage(OAuthServiceStage stage) {
        AuthFlowListener.AuthFlowListenerDefaults.onOAuthServiceStage(this, stage);
    }

    @Override
    public void onTokenReceived(String token) {
        AuthFlowListener.AuthFlowListenerDefaults.onTokenReceived(this, token);
    }

    @Override
    public void onSignUp(long sid, SignUpData signUpData) {
        // The sid and sign-up data go to the defaults and not to the callback. Sign-up by itself
        // is therefore not reported as success.
        AuthFlowListener.AuthFlowListenerDefaults.onSignUp(this, sid, signUpData);
    }

    @Override
    public void onOAuthService(VkOAuthService service) {
        AuthFlowListener.AuthFlowListenerDefaults.onOAuthService(this, service);
    }
}
