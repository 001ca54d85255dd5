package com.vk.auth.enterpassword;

import app.auth.silent.AuthDelegate;
import app.auth.silent.SignUpNavigator;

import auth.password2.EnterPasswordView;
import auth.password2.PasswordInputObserver;
import auth.password2.PasswordSignUpData;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.AuthStatSender;
import com.vk.auth.main.SignUpRouter;

import app.rx.view.TextChangeEvent;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The sign-up password screen's presenter: each password typed is checked by the server
 * (PasswordInputObserver, PasswordCheckHandler, PasswordErrorHandler) against the sign-up data
 * collected so far; the continue button, enabled by an accepted password, moves the sign-up on
 * to the screen after the password one.
 */
public class EnterPasswordPresenter extends BaseAuthPresenter<EnterPasswordView> {
    /** The sign-up data whose names, birthday and phone go with each check. */
    public PasswordSignUpData passwordSignUpData = new PasswordSignUpData(AuthLib.getSignUpDataHolder());

    /** The password of the last input event, compared with the next one. */
    public String lastPassword;

    /** The running server check, disposed when a newer password is typed. */
    public Disposable checkDisposable;

    /** True once a failed check was shown, until a check succeeds. */
    public boolean hasError;

    public final SignUpNavigator signUpNavigator;

    public final AuthDelegate authDelegate;

    public EnterPasswordPresenter(SignUpNavigator signUpNavigator, AuthDelegate authDelegate) {
        this.signUpNavigator = signUpNavigator;
        this.authDelegate = authDelegate;
    }

    /**
     * Every input disables continue until its check accepts the password, then goes to
     * PasswordInputObserver.
     */
    @Override
    public void attachView(EnterPasswordView view) {
        super.attachView(view);
        view.setSubmitEnabled2(false);
        addDisposable(view.passwordInput()
                .doOnNext(event -> setSubmitDisabled())
                .doAfterNext(event -> lastPassword = ((TextChangeEvent) event).text.toString())
                .subscribe(new PasswordInputObserver(this)));
    }

    private void setSubmitDisabled() {
        EnterPasswordView view = this.view;
        if (view != null) {
            view.setSubmitEnabled2(false);
        }
    }

    /** Continue: the password goes with the sign-up, which goes on after the password screen. */
    public final void onContinueClick() {
        if (signUpNavigator != null) {
            signUpNavigator.password = lastPassword;
            signUpNavigator.openNextScreen(SignUpRouter.DataScreen.PASSWORD, authDelegate);
        }
    }

    @Override
    public void onDestroy() {
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.UNKNOWN;
    }
}
