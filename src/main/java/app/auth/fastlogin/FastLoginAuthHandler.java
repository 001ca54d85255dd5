/*
 * Connects the fast-login auth callback to the screen's view and presenter. Every error callback
 * shows its message on the view. A skip asks the presenter to load the silent user again, and auth
 * requests are wrapped so they run with a progress indicator. The fields are typed as the screen
 * interfaces, but each use casts them to VkFastLoginButton or VkFastLoginButtonPresenter, so any
 * other implementation fails with a ClassCastException at the first callback.
 */
package app.auth.fastlogin;

import android.content.Context;

import app.superapp.utils.RequestExecutor;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler;
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton;
import com.vk.auth.ui.fastloginbutton.VkFastLoginButtonPresenter;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class FastLoginAuthHandler extends VkJalsaVelHandler.AuthCallback {
    public final FastLoginView view;
    public final FastLoginPresenter presenter;

    /**
     * Both collaborators are required: a null view or presenter throws at construction instead of
     * at the first callback.
     */
    public FastLoginAuthHandler(FastLoginView view, FastLoginPresenter presenter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onIoError(IOException error, String errorMessage) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        ((VkFastLoginButton) view).showError(errorMessage);
    }

    @Override
    public void onSkip() {
        // The cast relies on the presenter being a VkFastLoginButtonPresenter; the false argument
        // is passed through as is.
        VkFastLoginButtonPresenter buttonPresenter = (VkFastLoginButtonPresenter) presenter;
        buttonPresenter.loadSilentUser(false);
    }

    @Override
    public Observable<AuthResult> wrapObservable(Context context, Observable<AuthResult> observable) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(observable, "observable");

        return RequestExecutor.wrapWithProgress(observable, context);
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        ((VkFastLoginButton) view).showError(errorMessage);
    }

    @Override
    public void onError(Throwable err, String message) {
        Intrinsics.checkNotNullParameter(err, "error");
        Intrinsics.checkNotNullParameter(message, "errorMessage");
        ((VkFastLoginButton) view).showError(message);
    }
}
