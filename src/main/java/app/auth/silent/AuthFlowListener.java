package app.auth.silent;

import app.auth.utils.AuthCallbackDefaults;
import app.auth.oauth.OAuthServiceStage;
import app.auth.validation.ValidationResult;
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
            Intrinsics.checkNotNullParameter(str, "token");
            AuthCallbackDefaults.defaultErrorMessage(authFlowListener, str);
        }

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
         * Only the service goes to h_2.e here; the listener argument is unused, as in
         * onLogoutStarted.
         */
        public static void onOAuthStarted(AuthFlowListener authFlowListener, VkOAuthService vkOAuthService) {
            Intrinsics.checkNotNullParameter(vkOAuthService, "service");
        }

        public static void onLogoutStarted(AuthFlowListener authFlowListener, LogoutReason logoutReason) {
            Intrinsics.checkNotNullParameter(logoutReason, "logoutReason");
        }

        public static void onSignUpResult(AuthFlowListener authFlowListener, OAuthServiceStage oAuthServiceStage) {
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
         * The long j is dropped; only signUpData is passed on to AuthCallbackDefaults.
         */
        public static void onSignUpData(AuthFlowListener authFlowListener, long j, SignUpData signUpData) {
            Intrinsics.checkNotNullParameter(signUpData, "signUpData");
            AuthCallbackDefaults.defaultSignUpData(authFlowListener, signUpData);
        }

        public static void onContinue(AuthFlowListener authFlowListener) {
            Intrinsics.checkNotNullParameter(authFlowListener, "this");
        }
    }
}
