/*
 * Gives auth-flow listeners a second set of callback names layered over AuthCallbacks. Each
 * AuthCallbacks method given a default here calls a renamed method, and that method's default
 * calls the matching AuthCallbackDefaults helper with this listener. Overriding the renamed method
 * therefore replaces the helper while the AuthCallbacks entry point keeps routing to it, and
 * overriding the AuthCallbacks method itself skips both. Flow notifications such as onFlowStarted
 * or onSessionExpired do nothing by default. AuthFlowListenerDefaults mirrors these bodies as
 * static methods that take the listener as their first argument: most only null-check an argument,
 * and the rest reach AuthCallbackDefaults directly or through a twin.
 */
package app.auth.silent;

import app.auth.utils.AuthCallbackDefaults;
import app.auth.oauth.OAuthServiceStage;
import app.auth.validation.ValidationResult;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;
import com.vk.auth.oauth.VkOAuthService;
import com.vk.auth.validation.VkPhoneValidationErrorReason;
import com.vk.superapp.bridges.LogoutReason;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementations can route the AuthCallbacks methods through AuthFlowListenerDefaults, passing
 * themselves as the first argument.
 */
public interface AuthFlowListener extends AuthCallbacks {
    /**
     * No default here, so every concrete listener must supply onAskPassword, onBackPressed,
     * onLogout and onOAuthService; the static onLogout and onOAuthService twins below only
     * null-check their argument.
     */
    void onAskPassword();

    void onBackPressed();

    void onLogout(LogoutReason logoutReason);

    void onOAuthService(VkOAuthService vkOAuthService);

    /** A flow has started (AuthCallbackRouter's name); nothing by default. */
    default void onFlowStarted() {
    }

    /** The flow's success under the name AuthCallbackRouter overrides: onAuthSuccess hands it on here. */
    default void onAuth(AuthResult authResult) {
        // Default success handling; an implementation that overrides onAuth replaces it and has to
        // call AuthCallbackDefaults.defaultAuthSuccess itself to keep it.
        AuthCallbackDefaults.defaultAuthSuccess(this, authResult);
    }

    @Override
    default void onAuthSuccess(AuthResult authResult) {
        onAuth(authResult);
    }

    /** A cancelled phone validation (AuthCallbackRouter's name); nothing by default. */
    default void onPhoneValidationCancelled() {
    }

    /** The session has expired; nothing by default. */
    default void onSessionExpired() {
    }

    /** A sign-up failed; nothing by default. */
    default void onSignUpError() {
    }

    /** A sign-up by e-mail failed; nothing by default. */
    default void onEmailSignUpError() {
    }

    /** An account restore failed; nothing by default. */
    default void onRestoreError() {
    }

    /** The validation (ban) result under AuthCallbackRouter's name: onRouterInfo hands it on here. */
    default void onValidationResult(ValidationResult validationResult) {
        AuthCallbackDefaults.defaultRouterInfo(this, validationResult);
    }

    @Override
    default void onRouterInfo(ValidationResult validation) {
        onValidationResult(validation);
    }

    /** A phone validation error under AuthCallbackRouter's name: onPhoneError hands it on here. */
    default void onPhoneValidationError(VkPhoneValidationErrorReason reason) {
        AuthCallbackDefaults.defaultPhoneError(this, reason);
    }

    @Override
    default void onPhoneError(VkPhoneValidationErrorReason reason) {
        onPhoneValidationError(reason);
    }

    /** The OAuth service stage under AuthCallbackRouter's name: onValidationStatus hands it on here. */
    default void onOAuthServiceStage(OAuthServiceStage stage) {
        AuthCallbackDefaults.defaultValidationStatus(this, stage);
    }

    @Override
    default void onValidationStatus(OAuthServiceStage status) {
        onOAuthServiceStage(status);
    }

    /** The token message under AuthCallbackRouter's name: onErrorMessage hands it on here. */
    default void onTokenReceived(String token) {
        // The token is passed as the message argument of defaultErrorMessage, so onErrorMessage
        // and onTokenReceived carry the same string.
        AuthCallbackDefaults.defaultErrorMessage(this, token);
    }

    @Override
    default void onErrorMessage(String message) {
        onTokenReceived(message);
    }

    /** The sign-up data under AuthCallbackRouter's name: onSignUpData hands it on here. */
    default void onSignUp(long sid, SignUpData signUpData) {
        // sid arrives from onSignUpData but is dropped here; only signUpData reaches
        // defaultSignUpData.
        AuthCallbackDefaults.defaultSignUpData(this, signUpData);
    }

    @Override
    default void onSignUpData(long sid, SignUpData signUpData) {
        onSignUp(sid, signUpData);
    }

    /**
     * Static twins of the defaults for code that holds an AuthFlowListener elsewhere, each taking
     * the listener first. Every checkNotNullParameter throws when its value is null; some methods
     * check only the listener, others only their data argument.
     */
    public static final class AuthFlowListenerDefaults {
        /**
         * Same as the interface default: a non-null token goes to defaultErrorMessage.
         */
        public static void onTokenReceived(AuthFlowListener authFlowListener, String str) {
            Intrinsics.checkNotNullParameter(str, "token");
            AuthCallbackDefaults.defaultErrorMessage(authFlowListener, str);
        }

        /**
         * onSuccess, onError, onCancel, onLoading and the similar bodies below only reject a null
         * listener and do nothing else.
         */
        public static void onSuccess(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        public static void onError(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        public static void onCancel(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        public static void onLoading(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        /**
         * Only service is checked; the listener is not, and nothing else happens.
         */
        public static void onOAuthStarted(AuthFlowListener authFlowListener, VkOAuthService vkOAuthService) {
            Intrinsics.checkNotNullParameter(vkOAuthService, "service");
        }

        public static void onLogoutStarted(AuthFlowListener authFlowListener, LogoutReason logoutReason) {
            Intrinsics.checkNotNullParameter(logoutReason, "logoutReason");
        }

        public static void onSignUpResult(AuthFlowListener authFlowListener, OAuthServiceStage oAuthServiceStage) {
            // The stage is checked but the listener goes to defaultValidationStatus unchecked;
            // onBanResult, onPhoneValidationError and onSignUpData follow the same shape.
            Intrinsics.checkNotNullParameter(oAuthServiceStage, "result");
            AuthCallbackDefaults.defaultValidationStatus(authFlowListener, oAuthServiceStage);
        }

        public static void onBanResult(AuthFlowListener authFlowListener, ValidationResult validationResult) {
            Intrinsics.checkNotNullParameter(validationResult, "result");
            AuthCallbackDefaults.defaultRouterInfo(authFlowListener, validationResult);
        }

        public static void onPhoneValidationError(AuthFlowListener authFlowListener, VkPhoneValidationErrorReason vkPhoneValidationErrorReason) {
            Intrinsics.checkNotNullParameter(vkPhoneValidationErrorReason, "reason");
            AuthCallbackDefaults.defaultPhoneError(authFlowListener, vkPhoneValidationErrorReason);
        }

        public static void onExit(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        public static void onBack(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        /**
         * j, the sid, is not used.
         */
        public static void onSignUpData(AuthFlowListener authFlowListener, long j, SignUpData signUpData) {
            Intrinsics.checkNotNullParameter(signUpData, "signUpData");
            AuthCallbackDefaults.defaultSignUpData(authFlowListener, signUpData);
        }

        public static void onContinue(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }
            /** The names AuthCallbackRouter calls; each is the default of that name above or its twin here. */
        public static void onFlowStarted(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        /**
         * Chains to onLogoutStarted, so only logoutReason is checked.
         */
        public static void onLogout(AuthFlowListener authFlowListener, LogoutReason logoutReason) {
            onLogoutStarted(authFlowListener, logoutReason);
        }

        public static void onPhoneValidationCancelled(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        public static void onSessionExpired(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        public static void onSignUpError(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        public static void onEmailSignUpError(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        public static void onRestoreError(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        /**
         * onDeactivated has no interface default here; this twin is only a null check.
         */
        public static void onDeactivated(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }

        /**
         * These forward to the twins above (onBanResult, onSignUpResult, onSignUpData,
         * onOAuthStarted), so each pair of names shares one body.
         */
        public static void onValidationResult(AuthFlowListener authFlowListener, ValidationResult validationResult) {
            onBanResult(authFlowListener, validationResult);
        }

        public static void onOAuthServiceStage(AuthFlowListener authFlowListener, OAuthServiceStage oAuthServiceStage) {
            onSignUpResult(authFlowListener, oAuthServiceStage);
        }

        public static void onSignUp(AuthFlowListener authFlowListener, long j, SignUpData signUpData) {
            onSignUpData(authFlowListener, j, signUpData);
        }

        public static void onOAuthService(AuthFlowListener authFlowListener, VkOAuthService vkOAuthService) {
            onOAuthStarted(authFlowListener, vkOAuthService);
        }
    }
}
