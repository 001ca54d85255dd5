/*
 * Handles a failure from the extend-login request on the password screen. It first finds the
 * hosting FragmentActivity by unwrapping the presenter's context and builds an AuthErrorHandler
 * whose retry goes back to the presenter. A NeedValidationException goes to NeedValidationHandler,
 * with presenter-bound success and failure callbacks. Every other error is offered to the default
 * auth error handling. Only when that returns false does the presenter's view show a hint: the
 * wrong-password text for IncorrectLoginDataException and the network-error text otherwise.
 */
package app.auth.password;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.my.mygamesapp.R;
import com.vk.auth.handlers.NeedValidationHandler;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.ui.password.askpassword.VkAskPasswordPresenterHandleExtendLoginError1;
import com.vk.auth.ui.password.askpassword.VkAskPasswordPresenterHandleExtendLoginError2;
import com.vk.auth.ui.password.askpassword.VkAskPasswordPresenterHandleExtendLoginError3;
import com.vk.auth.ui.password.askpassword.VkAskPasswordPresenterHandleExtendLoginError4;
import com.vk.auth.ui.password.askpassword.VkAskPasswordPresenterHandleExtendLoginErrorInternalErrorHandler1;
import com.vk.superapp.api.exceptions.AuthExceptions$IncorrectLoginDataException;
import com.vk.superapp.api.exceptions.AuthExceptions$NeedValidationException;

import auth.callbacks.AuthErrorHandler;
import io.reactivex.rxjava3.functions.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ExtendLoginErrorConsumer implements Consumer {
    /**
     * Supplies the context, view and disposables that every error path reads.
     */
    public final PasswordPresenter presenter;

    public ExtendLoginErrorConsumer(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        PasswordPresenter passwordPresenter = this.presenter;
        Throwable th2 = (Throwable) obj;
        AuthLib authLib = AuthLib.INSTANCE;
        // Read once here and reused both for the validation path's meta info and for the default
        // handler.
        SignUpDataHolder signUpDataHolder = AuthLib.getSignUpDataHolder();
        // Unwrap the context until the hosting activity is reached
        Context context = passwordPresenter.context;
        boolean isHostActivity;
        while (true) {
            // The walk stops at the first FragmentActivity or at the first context that is not a
            // ContextWrapper. In the second case hostActivity ends up null.
            isHostActivity = context instanceof FragmentActivity;
            if (isHostActivity || !(context instanceof ContextWrapper)) {
                break;
            }
            // For example, a ContextThemeWrapper around a FragmentActivity takes one step: the
            // wrapper is not a FragmentActivity, so its base context is read, and that base
            // context ends the loop.
            context = ((ContextWrapper) context).getBaseContext();
        }
        Activity hostActivity = isHostActivity ? (Activity) context : null;
        // hostActivity is null here when no FragmentActivity was found in the chain.
        kotlin.jvm.internal.Intrinsics.checkNotNull(hostActivity);
        FragmentActivity activity = (FragmentActivity) hostActivity;
        VkAskPasswordPresenterHandleExtendLoginErrorInternalErrorHandler1 onRetry = new VkAskPasswordPresenterHandleExtendLoginErrorInternalErrorHandler1(passwordPresenter);
        AuthErrorHandler authErrorHandler = new AuthErrorHandler(activity, onRetry);
        // The null check on hostActivity runs before the exception type is tested, so every error
        // path needs a FragmentActivity in the context chain.
        if (th2 instanceof AuthExceptions$NeedValidationException) {
            // This second walk stops at any Activity, not only at FragmentActivity, so it can land on a
            // different context than the first walk.
            Context context2 = passwordPresenter.context;
            boolean isActivity;
            while (true) {
                isActivity = context2 instanceof Activity;
                if (isActivity || !(context2 instanceof ContextWrapper)) {
                    break;
                }
                context2 = ((ContextWrapper) context2).getBaseContext();
            }
            Activity activity2 = isActivity ? (Activity) context2 : null;
            kotlin.jvm.internal.Intrinsics.checkNotNull(activity2);
            VkAuthMetaInfo vkAuthMetaInfo = signUpDataHolder.getMetaInfo();
            // What happens after validation is left to these presenter-bound callbacks, and this
            // consumer does nothing more on this path.
            VkAskPasswordPresenterHandleExtendLoginError1 success = new VkAskPasswordPresenterHandleExtendLoginError1(passwordPresenter);
            VkAskPasswordPresenterHandleExtendLoginError2 onFailed = new VkAskPasswordPresenterHandleExtendLoginError2(passwordPresenter);
            // The handler receives the exception's answer and auth state and the presenter's
            // disposables.
            new NeedValidationHandler(activity2, vkAuthMetaInfo, success, onFailed).handleNeedValidationError(((AuthExceptions$NeedValidationException) th2).getAuthAnswer(), ((AuthExceptions$NeedValidationException) th2).getAuthState(), passwordPresenter.disposables);
        } else if (!AuthErrorHandler.handleAuthErrorDefault(authErrorHandler, th2, signUpDataHolder.getMetaInfo(), VkAskPasswordPresenterHandleExtendLoginError3.INSTANCE, VkAskPasswordPresenterHandleExtendLoginError4.INSTANCE, null, 16)) {
            // Reached only when handleAuthErrorDefault returned false for this error.
            if (th2 instanceof AuthExceptions$IncorrectLoginDataException) {
                PasswordView passwordView = passwordPresenter.view;
                // These are the same hint texts as in LoginErrorMessageConsumer, chosen by the
                // same IncorrectLoginDataException check.
                String string = passwordPresenter.context.getString(R.string.vk_connect_ask_password_wrong_pass);
                passwordView.showHint(string);
            } else {
                PasswordView passwordView2 = passwordPresenter.view;
                // Any other unhandled error, whatever its cause, is shown as the network-error
                // hint.
                String string2 = passwordPresenter.context.getString(R.string.vk_auth_load_network_error);
                passwordView2.showHint(string2);
            }
        }
    }
}
