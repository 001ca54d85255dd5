package auth.phone;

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
 * Listener passed to AuthLib after a successful phone check. Success and cancelled validation end
 * the flow here. Both call AuthLib.removeCallback(this) and then report to the callback.
 */
public final class AuthLibRouterDelegate implements AuthFlowListener {

    public final SignUpCallback callback;

    public AuthLibRouterDelegate(SignUpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFlowStarted() {
        AuthFlowListener.AuthFlowListenerDefaults.onFlowStarted(this);
    }

    @Override
    public void onPhoneValidationCancelled() {
        // A cancelled phone validation reaches the callback as a failure, not as a silent stop.
        AuthLib.removeCallback(this);
        this.callback.onError(null);
    }

    @Override
    public void onAuth(AuthResult authResult) {
        Intrinsics.checkNotNullParameter(authResult, "authResult");
        AuthLib.removeCallback(this);
        this.callback.onSuccess(authResult);
    }

    @Override
    public void onAskPassword() {
        // Unlike in AuthCallbackRouter, ask-password is not reported here. Neither the callback
        // nor the listener defaults are called, and the same holds for a back press.
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onBackPressed() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onLogout(LogoutReason reason) {
        AuthFlowListener.AuthFlowListenerDefaults.onLogout(this, reason);
    }

    @Override
    public void onSignUpError() {
        AuthFlowListener.AuthFlowListenerDefaults.onSignUpError(this);
    }

    @Override
    public void onSessionExpired() {
        AuthFlowListener.AuthFlowListenerDefaults.onSessionExpired(this);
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
        AuthFlowListener.AuthFlowListenerDefaults.onSignUp(this, sid, signUpData);
    }

    @Override
    public void onOAuthService(VkOAuthService service) {
        AuthFlowListener.AuthFlowListenerDefaults.onOAuthService(this, service);
    }
}
