/*
 * Auth callbacks bound to one AuthScreenRouter. onValidationStatus is the only callback with its
 * own work: it unregisters this handler from AuthLib and then closes the current auth screen. It
 * does so by popping the fragment back stack, or by finishing the activity when the stack is
 * empty.
 */
package app.auth.silent;

import androidx.fragment.app.Fragment;

import app.vk.auth.BaseAuthRouter;
import app.auth.utils.AuthCallbackDefaults;
import app.auth.oauth.OAuthServiceStage;
import app.auth.validation.ValidationResult;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.SignUpData;
import com.vk.auth.validation.VkPhoneValidationErrorReason;
import kotlin.jvm.internal.Intrinsics;

/**
 * Except for onValidationStatus, every method uses AuthCallbackDefaults or stops after h_2.e.
 */
public final class AuthResultHandler implements AuthCallbacks {
    /**
     * Supplies the current fragment, the fragment manager and the activity used when the screen is
     * closed.
     */
    public final AuthScreenRouter router;

    public AuthResultHandler(AuthScreenRouter router) {
        this.router = router;
    }

    @Override
    public void onNeedSignUp() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onErrorMessage(String str) {
        AuthCallbackDefaults.defaultErrorMessage(this, str);
    }

    @Override
    public void onValidationStatus(OAuthServiceStage oAuthServiceStage) {
        Intrinsics.checkNotNullParameter(oAuthServiceStage, "result");
        AuthLib authLib = AuthLib.INSTANCE;
        // Unregistering first means callbacks fired later in the same flow no longer reach this
        // handler.
        AuthLib.removeCallback(this);
        Fragment fragment = this.router.getCurrentFragment();
        // The router is cast to BaseAuthRouter to reach fragmentManager; nothing is closed when
        // there is no current fragment or when canPopFragment refuses.
        if (fragment != null && this.router.canPopFragment(((BaseAuthRouter) this.router).fragmentManager, fragment)) {
            // With one or more back-stack entries the top one is popped asynchronously; with an
            // entry count of 0 the activity is finished instead.
            if (this.router.fragmentManager.getBackStackEntryCount() > 0) {
                this.router.fragmentManager.popBackStack();
            } else {
                this.router.activity.finish();
            }
        }
    }

    @Override
    public void onPhoneError(VkPhoneValidationErrorReason vkPhoneValidationErrorReason) {
        AuthCallbackDefaults.defaultPhoneError(this, vkPhoneValidationErrorReason);
    }

    @Override
    public void onBanned() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onCancel() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onPasswordRecovery() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onDeactivated() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onRouterInfo(ValidationResult result) {
        AuthCallbackDefaults.defaultRouterInfo(this, result);
    }

    @Override
    public void onSignUpData(long j, SignUpData signUpData) {
        AuthCallbackDefaults.defaultSignUpData(this, signUpData);
    }

    @Override
    public void onBackPressed() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onAuthSuccess(AuthResult authResult) {
        AuthCallbackDefaults.defaultAuthSuccess(this, authResult);
    }

    @Override
    public void onSkip() {
        Intrinsics.checkNotNullParameter(this, "this");
    }
}
