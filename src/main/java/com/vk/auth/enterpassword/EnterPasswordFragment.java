/*
 * Presents the sign-up password screen for EnterPasswordPresenter. The presenter is built from the
 * navigator and delegate fields, so they must be set before it is created. onViewCreated binds the
 * three views, routes continue clicks to the presenter and then attaches it. Every message the
 * presenter sends (errors, warnings, attempts, countdown, blocked account) goes through
 * showMessage into a single message line and differs only in text and colour.
 */
package com.vk.auth.enterpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.auth.base.BaseAuthFragment;
import com.vk.stat.scheme.SchemeStat;

import app.auth.silent.AuthDelegate;
import app.auth.silent.SignUpNavigator;
import app.rx.view.TextViewTextObservable;
import app.rx.view.ViewEvent;
import auth.password2.EnterPasswordView;

import io.reactivex.rxjava3.core.Observable;

/**
 * The sign-up password screen (after the birthday in the sign-up order): a password field, a line
 * for what the server's check says about it, and continue. The flow's navigator and delegate are
 * set by whoever opens the screen (AuthScreenRouter).
 */
public class EnterPasswordFragment extends BaseAuthFragment<EnterPasswordPresenter> implements EnterPasswordView {

    public SignUpNavigator signUpNavigator;
    public AuthDelegate authDelegate;

    private EditText passwordInput;
    private TextView messageView;
    private View continueButton;

    @Override
    public EnterPasswordPresenter createPresenter(Bundle savedInstanceState) {
        return new EnterPasswordPresenter(signUpNavigator, authDelegate);
    }

    @Override
    public SchemeStat.EventScreen getEventScreen() {
        return SchemeStat.EventScreen.REGISTRATION_PASSWORD;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container, R.layout.vk_auth_enter_password_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        passwordInput = view.findViewById(R.id.vk_enter_password_input);
        messageView = view.findViewById(R.id.vk_enter_password_message);
        continueButton = view.findViewById(R.id.vk_enter_password_continue);
        // getPresenter is called on each click rather than captured, so a click reaches whichever
        // presenter the fragment holds at that moment.
        continueButton.setOnClickListener(v -> getPresenter().onContinueClick());
        getPresenter().attachView(this);
    }

    /**
     * An empty text hides the line, and setPasswordEmpty relies on that; a null text would fail on
     * isEmpty. The colour is a resource id resolved through requireContext, so the fragment must
     * be attached.
     */
    private void showMessage(String text, int colorRes) {
        messageView.setText(text);
        messageView.setTextColor(requireContext().getColor(colorRes));
        messageView.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public Observable<ViewEvent> passwordInput() {
        // Each call builds a new observable over the same field.
        return new TextViewTextObservable(passwordInput);
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
    }

    @Override
    public void clearPassword() {
        passwordInput.setText("");
    }

    @Override
    public void showErrorMessage(String str) {
        showMessage(str, R.color.vk_auth_password_error);
    }

    @Override
    public void setSubmitEnabled2(boolean z) {
        continueButton.setEnabled(z);
    }

    @Override
    public void showCredentials(String str, String str2) {
        // Only the second argument is put into the field; the first is not shown on this screen.
        passwordInput.setText(str2);
    }

    @Override
    public void showPasswordWarning(String str) {
        showMessage(str, R.color.vk_auth_password_warning);
    }

    @Override
    public void showPasswordError(String str) {
        showMessage(str, R.color.vk_auth_password_error);
    }

    @Override
    public void setPasswordEmpty() {
        // Hides the message line, since showMessage hides it on empty text; the colour has no
        // visible effect.
        showMessage("", R.color.vk_auth_password_note);
    }

    @Override
    public void showAttemptsError(String str) {
        showMessage(str, R.color.vk_auth_password_note);
    }

    @Override
    public void showAccountBlocked() {
        showMessage(getString(R.string.vk_auth_password_account_blocked), R.color.vk_auth_password_error);
    }

    @Override
    public void showCountdown(int i) {
        // The number is formatted into the countdown string resource.
        showMessage(getString(R.string.vk_auth_password_countdown, i), R.color.vk_auth_password_note);
    }
}
