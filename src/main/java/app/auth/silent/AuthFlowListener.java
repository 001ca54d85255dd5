package app.auth.silent;

import app.vk.auth.callback.AuthCallbackDefaults;
import app.auth.oauth.OAuthServiceStage;
import app.auth.validation.ValidationResult;
import com.vk.auth.main.SignUpData;
import com.vk.auth.oauth.VkOAuthService;
import com.vk.auth.validation.VkPhoneValidationErrorReason;
import com.vk.superapp.bridges.LogoutReason;
import o.j.b.h_2;

/**
 * Implementations can route the AuthCallback methods through AuthFlowListenerDefaults, passing
 * themselves as the first argument.
 */
public interface AuthFlowListener extends AuthCallback {
    void onAskPassword();

    void onBackPressed();

    void onLogout(LogoutReason logoutReason);

    void onOAuthService(VkOAuthService vkOAuthService);

    /**
     * Only the token, sign-up result, ban result, phone validation error and sign-up data reach
     * AuthCallbackDefaults; every other default stops after h_2.e.
     */
    public static final class AuthFlowListenerDefaults {
        public static void onTokenReceived(AuthFlowListener authFlowListener, String str) {
            h_2.e(str, "token");
            AuthCallbackDefaults.onTokenReceived(authFlowListener, str);
        }

        public static void onSuccess(AuthFlowListener authFlowListener) {
            h_2.e(authFlowListener, "this");
        }

        public static void onError(AuthFlowListener authFlowListener) {
            h_2.e(authFlowListener, "this");
        }

        public static void onCancel(AuthFlowListener authFlowListener) {
            h_2.e(authFlowListener, "this");
        }

        public static void onLoading(AuthFlowListener authFlowListener) {
            h_2.e(authFlowListener, "this");
        }

        /**
         * Only the service goes to h_2.e here; the listener argument is unused, as in
         * onLogoutStarted.
         */
        public static void onOAuthStarted(AuthFlowListener authFlowListener, VkOAuthService vkOAuthService) {
            h_2.e(vkOAuthService, "service");
        }

        public static void onLogoutStarted(AuthFlowListener authFlowListener, LogoutReason logoutReason) {
            h_2.e(logoutReason, "logoutReason");
        }

        public static void onSignUpResult(AuthFlowListener authFlowListener, OAuthServiceStage oAuthServiceStage) {
            h_2.e(oAuthServiceStage, "result");
            AuthCallbackDefaults.onSignUpResult(authFlowListener, oAuthServiceStage);
        }

        public static void onBanResult(AuthFlowListener authFlowListener, ValidationResult validationResult) {
            h_2.e(validationResult, "result");
            AuthCallbackDefaults.onBanResult(authFlowListener, validationResult);
        }

        public static void onPhoneValidationError(AuthFlowListener authFlowListener, VkPhoneValidationErrorReason vkPhoneValidationErrorReason) {
            h_2.e(vkPhoneValidationErrorReason, "reason");
            AuthCallbackDefaults.onPhoneValidationError(authFlowListener, vkPhoneValidationErrorReason);
        }

        public static void onExit(AuthFlowListener authFlowListener) {
            h_2.e(authFlowListener, "this");
        }

        public static void onBack(AuthFlowListener authFlowListener) {
            h_2.e(authFlowListener, "this");
        }

        /**
         * The long j is dropped; only signUpData is passed on to AuthCallbackDefaults.
         */
        public static void onSignUpData(AuthFlowListener authFlowListener, long j, SignUpData signUpData) {
            h_2.e(signUpData, "signUpData");
            AuthCallbackDefaults.onSignUpData(authFlowListener, signUpData);
        }

        public static void onContinue(AuthFlowListener authFlowListener) {
            h_2.e(authFlowListener, "this");
        }
    }
}
