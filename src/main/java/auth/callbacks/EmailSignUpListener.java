/*
 * Ends the email sign-up flow: AuthErrorHandler computes the ads acceptance, adds this listener
 * with AuthLib.addCallback and routes to the email-required screen. Unlike the ban, deactivated
 * and sign-up listeners, this one treats onSkip as its failure end and calls onError.
 * onAuthSuccess forwards the result to onSuccess. Both ending callbacks unregister the listener
 * first. Message, stage, phone error, router info and sign-up data events go to
 * AuthCallbackDefaults.
 */
package auth.callbacks;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.SignUpData;
import com.vk.auth.validation.VkPhoneValidationErrorReason;

import app.auth.utils.AuthCallbackDefaults;
import app.auth.oauth.OAuthServiceStage;
import app.auth.silent.AuthCallbacks;
import app.auth.validation.ValidationResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EmailSignUpListener implements AuthCallbacks {

    /**
     * Only onAuthSuccess calls it. The constructor's wildcard cast is unchecked because of
     * erasure.
     */
    public final Function1<AuthResult, Unit> onSuccess;

    public final Function0<Unit> onError;

    public EmailSignUpListener(Function1<? super AuthResult, Unit> onSuccess, Function0<Unit> onError) {
        this.onSuccess = (Function1<AuthResult, Unit>) onSuccess;
        this.onError = onError;
    }

    /**
     * Empty, so this listener stays registered. onBackPressed, onPasswordRecovery, onBanned,
     * onNeedSignUp and onDeactivated behave the same way.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onErrorMessage(String message) {
        AuthCallbackDefaults.defaultErrorMessage(this, message);
    }

    @Override
    public void onValidationStatus(OAuthServiceStage status) {
        AuthCallbackDefaults.defaultValidationStatus(this, status);
    }

    @Override
    public void onPhoneError(VkPhoneValidationErrorReason status) {
        AuthCallbackDefaults.defaultPhoneError(this, status);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPasswordRecovery() {
    }

    @Override
    public void onBanned() {
    }

    @Override
    public void onNeedSignUp() {
    }

    @Override
    public void onRouterInfo(ValidationResult validation) {
        AuthCallbackDefaults.defaultRouterInfo(this, validation);
    }

    /**
     * The sid argument is ignored; only the SignUpData is passed on.
     */
    @Override
    public void onSignUpData(long sid, SignUpData authMetaInfo) {
        AuthCallbackDefaults.defaultSignUpData(this, authMetaInfo);
    }

    @Override
    public void onDeactivated() {
    }

    @Override
    public void onAuthSuccess(AuthResult authResult) {
        AuthLib authLib = AuthLib.INSTANCE;
        AuthLib.removeCallback(this);

        onSuccess.invoke(authResult);
    }

    @Override
    public void onSkip() {
        // Same order as onAuthSuccess: AuthLib.removeCallback gets this listener first, then the callback runs.
        AuthLib authLib = AuthLib.INSTANCE;
        AuthLib.removeCallback(this);

        // A skip carries no AuthResult, so the caller can only learn of it through the no-argument
        // onError.
        onError.invoke();
    }

}
