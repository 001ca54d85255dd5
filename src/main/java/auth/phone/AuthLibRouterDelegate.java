/*
 * Listener that ValidatePhoneSuccess registers with AuthLib just before it opens the validation
 * screen. It turns the later validation outcome into a SignUpCallback call. Cancel and auth
 * success each remove it from AuthLib first and then report. The ask-password, back and
 * deactivation events do nothing. The other overrides pass this instance to
 * AuthFlowListenerDefaults.
 */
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

    /**
     * This is the same callback that was given to ValidatePhonePresenter.validatePhone. One
     * delegate serves one validation request.
     */
    public final SignUpCallback callback;

    public AuthLibRouterDelegate(SignUpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        AuthLib.removeCallback(this);
        // Cancel is reported as onError(null), the same way a cancelled flow is reported in
        // AuthCallbackRouter, so callers tell it apart from real failures by the null.
        this.callback.onError(null);
    }

    @Override
    public void onAuthSuccess(AuthResult authResult) {
        Intrinsics.checkNotNullParameter(authResult, "authResult");
        AuthLib.removeCallback(this);
        this.callback.onSuccess(authResult);
    }

    @Override
    public void onAskPassword() {
        // Unlike AuthCallbackRouter, this delegate treats ask-password as non-terminal. It stays
        // registered and does not report.
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onBackPressed() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onLogout(LogoutReason reason) {
        // Logout is forwarded to AuthFlowListenerDefaults.onLogoutStarted, and the delegate stays
        // registered.
        AuthFlowListener.AuthFlowListenerDefaults.onLogoutStarted(this, reason);
    }

    @Override
    public void onDeactivated() {
        // Deactivation is ignored, so the callback is not told and the listener is not removed.
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onRouterInfo(ValidationResult banResult) {
        AuthFlowListener.AuthFlowListenerDefaults.onBanResult(this, banResult);
    }

    @Override
    public void onPhoneError(VkPhoneValidationErrorReason reason) {
        AuthFlowListener.AuthFlowListenerDefaults.onPhoneValidationError(this, reason);
    }

    @Override
    public void onValidationStatus(OAuthServiceStage stage) {
        // The stage is forwarded to AuthFlowListenerDefaults.onSignUpResult, and nothing reaches
        // the callback.
        AuthFlowListener.AuthFlowListenerDefaults.onSignUpResult(this, stage);
    }

    @Override
    public void onErrorMessage(String token) {
        AuthFlowListener.AuthFlowListenerDefaults.onTokenReceived(this, token);
    }

    @Override
    public void onSignUpData(long sid, SignUpData signUpData) {
        AuthFlowListener.AuthFlowListenerDefaults.onSignUpData(this, sid, signUpData);
    }

    @Override
    public void onOAuthService(VkOAuthService service) {
        AuthFlowListener.AuthFlowListenerDefaults.onOAuthStarted(this, service);
    }
}
