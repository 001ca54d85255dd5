package app.auth.silent;

import app.auth.oauth.OAuthServiceStage;
import app.auth.utils.AuthCallbackDefaults;
import app.auth.validation.ValidationResult;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;
import com.vk.auth.validation.VkPhoneValidationErrorReason;

/**
 * Listener for the steps of an auth flow, registered with AuthLib. Every method has a default, so
 * implementers override only the steps they react to; the defaults with arguments go through
 * AuthCallbackDefaults.
 */
public interface AuthCallbacks {

    default void onCancel() {
    }

    default void onErrorMessage(String message) {
        AuthCallbackDefaults.defaultErrorMessage(this, message);
    }

    default void onValidationStatus(OAuthServiceStage status) {
        AuthCallbackDefaults.defaultValidationStatus(this, status);
    }

    default void onPhoneError(VkPhoneValidationErrorReason reason) {
        AuthCallbackDefaults.defaultPhoneError(this, reason);
    }

    default void onBackPressed() {
    }

    default void onPasswordRecovery() {
    }

    default void onBanned() {
    }

    default void onNeedSignUp() {
    }

    default void onRouterInfo(ValidationResult validation) {
        AuthCallbackDefaults.defaultRouterInfo(this, validation);
    }

    default void onSignUpData(long sid, SignUpData signUpData) {
        AuthCallbackDefaults.defaultSignUpData(this, signUpData);
    }

    default void onDeactivated() {
    }

    default void onAuthSuccess(AuthResult authResult) {
        AuthCallbackDefaults.defaultAuthSuccess(this, authResult);
    }

    default void onSkip() {
    }

    /** The silent login screen found no account on the device (VkSilentLoginPresenter.setInitialState). */
    default void onUsersEmpty() {
    }
}
