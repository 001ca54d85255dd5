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
 * Except for onSignUpResult, every method uses AuthCallbackDefaults or stops after h_2.e.
 */
public final class AuthResultHandler implements AuthCallback {
    public final AuthScreenRouter router;

    public AuthResultHandler(AuthScreenRouter router) {
        this.router = router;
    }

    @Override
    public void onSuccess() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onTokenReceived(String str) {
        AuthCallbackDefaults.onTokenReceived(this, str);
    }

    @Override
    public void onSignUpResult(OAuthServiceStage oAuthServiceStage) {
        Intrinsics.checkNotNullParameter(oAuthServiceStage, "result");
        AuthLib authLib = AuthLib.INSTANCE;
        // Removes itself before navigating, so it reacts to one sign-up result only.
        AuthLib.removeCallback(this);
        Fragment fragment = this.router.getCurrentFragment();
        // Nothing happens unless a fragment is shown and the router allows popping it.
        if (fragment != null && this.router.canPopFragment(((BaseAuthRouter) this.router).fragmentManager, fragment)) {
            // Pops the back stack when it has entries; with an empty back stack the whole activity
            // finishes.
            if (this.router.fragmentManager.getBackStackEntryCount() > 0) {
                this.router.fragmentManager.popBackStack();
            } else {
                this.router.activity.finish();
            }
        }
    }

    @Override
    public void onPhoneValidationError(VkPhoneValidationErrorReason vkPhoneValidationErrorReason) {
        AuthCallbackDefaults.onPhoneValidationError(this, vkPhoneValidationErrorReason);
    }

    @Override
    public void onError() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onCancel() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onLoading() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onExit() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onBanResult(ValidationResult result) {
        AuthCallbackDefaults.onBanResult(this, result);
    }

    @Override
    public void onSignUpData(long j, SignUpData signUpData) {
        // The long j is dropped; only signUpData is passed on.
        AuthCallbackDefaults.onSignUpData(this, signUpData);
    }

    @Override
    public void onBack() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onAuthResult(AuthResult authResult) {
        AuthCallbackDefaults.onAuthResult(this, authResult);
    }

    @Override
    public void onContinue() {
        Intrinsics.checkNotNullParameter(this, "this");
    }
}
