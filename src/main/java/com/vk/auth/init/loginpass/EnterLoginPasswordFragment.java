package com.vk.auth.init.loginpass;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.my.mygamesapp.R;
import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.oauth.VkOAuthService;
import com.vk.stat.scheme.SchemeStat;

import app.auth.loginpass.ConfirmClickListener;
import app.auth.loginpass.DenyClickListener;
import app.auth.loginpass.DenyOrCancelListener;
import app.auth.loginpass.EnterLoginPasswordPresenter;
import com.vk.auth.ui.VkOAuthContainerView;
import app.auth.loginpass.EnterLoginPasswordView;
import app.auth.loginpass.ForgotPasswordClickListener;
import app.auth.loginpass.LoginClickListener;
import app.auth.loginpass.LoginEditorActionListener;
import app.auth.loginpass.ScrollToBottomRunnable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The login/password screen: the typed login and password go to EnterLoginPasswordPresenter, whose
 * submitLogin signs in with the password grant (sign-in button or the keyboard's Go); forgot
 * password goes to the presenter too. Field names are the ones the screen's listener classes read.
 */
public class EnterLoginPasswordFragment extends BaseAuthFragment<EnterLoginPasswordPresenter> implements EnterLoginPasswordView {

    /** The companion object, under the names the listener classes use. */
    public static final class a {
    }

    public static final a B0 = new a();

    /** The scroll view of the screen. */
    public NestedScrollView f0;
    /** The container of the login and password fields. */
    public ViewGroup n0;
    /** The sign-in button. */
    public View q0;

    private EditText loginInput;
    private EditText passwordInput;
    private View progressView;

    @Override
    public EnterLoginPasswordPresenter createPresenter(Bundle savedInstanceState) {
        // No stored-credentials provider in this build: the presenter then asks for none.
        return new EnterLoginPasswordPresenter(null);
    }

    @Override
    public SchemeStat.EventScreen getEventScreen() {
        return SchemeStat.EventScreen.HAVE_ACCOUNT_CREDENTIALS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container, R.layout.vk_auth_enter_login_password_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.f0 = view.findViewById(R.id.vk_login_scroll);
        this.n0 = view.findViewById(R.id.vk_login_password_container);
        this.q0 = view.findViewById(R.id.vk_login_button);
        this.loginInput = view.findViewById(R.id.vk_login_input);
        this.passwordInput = view.findViewById(R.id.vk_password_input);
        this.progressView = view.findViewById(R.id.vk_login_progress);
        this.q0.setOnClickListener(new LoginClickListener(this));
        view.findViewById(R.id.vk_forgot_password).setOnClickListener(new ForgotPasswordClickListener(this));
        this.passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
        // The presenter writes the fields first (attachView), then the watchers take the typing.
        getPresenter().attachView(this);
        this.loginInput.addTextChangedListener(new CredentialsWatcher(true));
        this.passwordInput.addTextChangedListener(new CredentialsWatcher(false));
        this.f0.post(new ScrollToBottomRunnable(this));
    }

    /** Copies a field into the presenter's login or password and refreshes the sign-in button. */
    private final class CredentialsWatcher implements TextWatcher {
        private final boolean login;

        CredentialsWatcher(boolean login) {
            this.login = login;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (login) {
                getPresenter().login = s.toString();
            } else {
                getPresenter().password = s.toString();
            }
            getPresenter().updateCredentialsView(false);
        }
    }

    /** True while the login or the password is blank, which locks the sign-in button. */
    @Override
    public void setNextLocked(boolean locked) {
        this.q0.setEnabled(!locked);
    }

    @Override
    public void showNameAndPhone(String login, String password) {
        if (!login.contentEquals(this.loginInput.getText())) {
            this.loginInput.setText(login);
        }
        if (password != null && !password.contentEquals(this.passwordInput.getText())) {
            this.passwordInput.setText(password);
        }
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        this.loginInput.setEnabled(enabled);
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        this.progressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        this.q0.setEnabled(!isLoading);
    }

    @Override
    public void showDenyOrCancelDialog(Function0<Unit> onConfirmAction, Function0<Unit> onDenyOrCancelAction) {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.vk_auth_use_saved_login)
                .setPositiveButton(R.string.vk_auth_yes, new ConfirmClickListener(onConfirmAction))
                .setNegativeButton(R.string.vk_auth_no, new DenyClickListener(onDenyOrCancelAction))
                .setOnCancelListener(new DenyOrCancelListener(onDenyOrCancelAction))
                .show();
    }

    /** No stored credentials: the user types them, starting with the login. */
    @Override
    public void showEmptyCredentials() {
        this.loginInput.requestFocus();
    }

    /**
     * The OAuth service buttons' container (VkOAuthContainerView) is not in this build, so the
     * services are not shown here.
     */
    @Override
    public void showOAuthServices(List<? extends VkOAuthService> list) {
        // The service buttons under the form; a tap goes to the presenter (the auth library starts
        // the service's sign-in, or tells the client callbacks).
        VkOAuthContainerView services = getView() == null ? null : getView().findViewById(R.id.vk_login_oauth_container);
        if (services != null) {
            services.setOAuthServiceClickListener(service -> {
                getPresenter().onOAuthServiceClick(service);
                return kotlin.Unit.INSTANCE;
            });
            services.setOAuthServices(new java.util.ArrayList<>(list));
        }
    }

    /** Called by the presenter's tryToShowKeyboard: focuses the login field. */
    @Override
    public void showProgress() {
        this.loginInput.requestFocus();
    }
}
