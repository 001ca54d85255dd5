package com.vk.auth.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.my.mygamesapp.R;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.internal.AuthLibBridge;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.AuthStatSender;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.ui.password.askpassword.VkAskPasswordPresenterRunAuth31;
import com.vk.superapp.api.exceptions.AuthExceptions$IncorrectLoginDataException;
import com.vk.superapp.api.states.VkAuthState;

import app.auth.phone.VkErrorMapper;
import app.auth.ui.AuthPresenter;
import app.auth.ui.AuthView;
import auth.JalsaVelRepository;
import auth.callbacks.AuthErrorHandler;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base presenter of the auth screens. It holds the attached view, the requests it started (disposed
 * when the screen is destroyed) and two request counters that drive the view: while pendingRequests
 * is above zero the submit action is disabled, while loadingCount is above zero the loading state is
 * shown. Rx callbacks raise a counter on subscribe and lower it when the request ends.
 */
public abstract class BaseAuthPresenter<V extends AuthView> implements AuthPresenter<V> {

    /** The attached view, or null between detachView and the next attachView. */
    public V view;

    /** Application context of the auth library, used to build error texts. */
    public final Context context = VkClientAuthLib.INSTANCE.getContext();

    public final AuthStatSender authStatSender = AuthLibBridge.INSTANCE.getAuthStatSender();

    /** Requests that must not outlive the screen. */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public int pendingRequests;

    public int loadingCount;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public final void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    public final void setPendingRequests(int pendingRequests) {
        this.pendingRequests = pendingRequests;
        V view = this.view;
        if (view != null) {
            view.setSubmitEnabled(pendingRequests == 0);
        }
    }

    public final void setLoadingCount(int loadingCount) {
        this.loadingCount = loadingCount;
        V view = this.view;
        if (view != null) {
            view.setLoadingVisible(loadingCount > 0);
        }
    }

    /**
     * Reports the error to the stats and shows it on the attached view; without a view it is only
     * reported. Incorrect login data shows the wrong-password text (as the password screen's
     * consumers do), any other error its VkErrorMapper text.
     */
    public void showError(Throwable error) {
        this.authStatSender.onScreenError(getScreen(), error);
        V view = this.view;
        if (view != null) {
            view.showError(error instanceof AuthExceptions$IncorrectLoginDataException
                    ? new VkErrorMapper.VkError(this.context.getString(R.string.vk_connect_ask_password_wrong_pass), false, false)
                    : VkErrorMapper.buildError(this.context, error));
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        this.disposables.dispose();
    }

    /**
     * Returns true when the result belonged to this screen; the base presenter handles none.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    /**
     * Signs in with the given auth state. The request counts in loadingCount while it runs and is
     * disposed with the screen; its result goes to observer, a plain PresenterAuthObserver when
     * null. metaInfo tells how the user signed in, DEFAULT when null.
     */
    public final void authByState(VkAuthState authState, PresenterAuthObserver observer, VkAuthMetaInfo metaInfo) {
        PresenterAuthObserver resultObserver = observer != null ? observer : new PresenterAuthObserver();
        VkAuthMetaInfo authMetaInfo = metaInfo != null ? metaInfo : VkAuthMetaInfo.DEFAULT;
        addDisposable(JalsaVelRepository.INSTANCE.authByState(this.context, authState, authMetaInfo)
                .doOnSubscribe(disposable -> setLoadingCount(this.loadingCount + 1))
                .doFinally(() -> setLoadingCount(this.loadingCount - 1))
                .subscribeWith(resultObserver));
    }

    /**
     * Result of an auth run by this presenter: a success is reported to every auth library
     * callback; an error that needs one of the auth screens (sign-up, passport, ban, e-mail, phone)
     * goes there through AuthErrorHandler (its retry runs here again), any other is shown through
     * showError. Screens override onError for their own handling.
     */
    public class PresenterAuthObserver extends DisposableObserver<AuthResult> {

        @Override
        public void onNext(AuthResult authResult) {
            AuthLib.forEachCallback(new VkAskPasswordPresenterRunAuth31(authResult));
        }

        @Override
        public void onError(Throwable e) {
            Activity activity = view instanceof Fragment ? ((Fragment) view).getActivity() : null;
            Function1<Observable<AuthResult>, Unit> retry = observable -> {
                addDisposable(observable.subscribeWith(new PresenterAuthObserver()));
                return Unit.INSTANCE;
            };
            if (!(activity instanceof FragmentActivity) || !new AuthErrorHandler((FragmentActivity) activity, retry)
                    .handleAuthError(e, VkAuthMetaInfo.DEFAULT, result -> Unit.INSTANCE, () -> Unit.INSTANCE, retry)) {
                showError(e);
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /** Handler of the requests that end a sign-up or a sign-in started from this screen. */
    public app.auth.silent.AuthDelegate p = new app.auth.silent.SubscribingSignUpHandler();

    /** The sign-up navigator of the host activity's flow, found on first use (see C()). */
    public app.auth.silent.SignUpNavigator signUpNavigator;

    /** Asks the view to focus its input; screens with one override it. */
    public void O() {
    }

    /**
     * The sign-up navigator (short name its callers use): the one of the auth host activity that
     * shows the attached view (DefaultAuthActivity's sign-up flow), or null without one.
     */
    public app.auth.silent.SignUpNavigator C() {
        if (signUpNavigator == null && view instanceof androidx.fragment.app.Fragment) {
            android.app.Activity activity = ((androidx.fragment.app.Fragment) view).getActivity();
            if (activity instanceof com.vk.auth.DefaultAuthActivity) {
                signUpNavigator = ((com.vk.auth.DefaultAuthActivity) activity).getSignUpFlow().presenter;
            }
        }
        return signUpNavigator;
    }

    /** The sign-up router of the flow (short name its callers use). */
    public com.vk.auth.main.SignUpRouter y() {
        return C().router;
    }

    /** The sign-up data of the flow (short name its callers use). */
    public com.vk.auth.main.SignUpDataHolder A() {
        app.auth.silent.SignUpNavigator navigator = C();
        return navigator != null ? navigator.dataHolder : AuthLib.getSignUpDataHolder();
    }

    /** The sign-up router of the flow, which screen events go to (short name its callers use). */
    public com.vk.auth.main.SignUpRouter B() {
        return y();
    }

    /** The external sign-in services this screen may offer, made on first use (see L()). */
    public com.vk.auth.oauth.OauthPresenterDelegate oauthDelegate;

    /** The OAuth services helper (short name its callers use: L().a() lists the services to show). */
    public com.vk.auth.oauth.OauthPresenterDelegate L() {
        if (oauthDelegate == null) {
            oauthDelegate = new com.vk.auth.oauth.OauthPresenterDelegate(this.context);
        }
        return oauthDelegate;
    }
}
