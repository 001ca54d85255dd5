/*
 * Drives the login-and-password screen. It keeps the typed login and password and keeps the view's
 * next control locked while either is blank. It turns the pair into an auth state with a password
 * grant and two-factor support flagged, then hands it to authByState. On the first attach it asks
 * the credentials provider for stored credentials under request code 16843. The matching result
 * arrives in onActivityResult, which either logs in with the parsed credentials or shows the
 * empty-credentials state when no external sign-in services are offered.
 */
package app.auth.loginpass;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.base.BasePasswordAuthPresenter;
import com.vk.auth.init.loginpass.CheckForStoredCredentials;
import com.vk.auth.init.loginpass.StoredCredentialsErrorHandler;
import com.vk.auth.main.AuthStatSender;
import com.vk.auth.main.JalsaVelSource;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.oauth.OauthPresenterDelegate;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;
import com.vk.superapp.api.states.VkAuthState;

import auth.flow.AuthFlowRouter.CredentialsResultHandler;
import app.sdk.auth.silent.JalsaVelAction;
import app.auth.silent.AuthScreenController;
import app.auth.ui.ExtendedAuthView;
import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class EnterLoginPasswordPresenter extends BasePasswordAuthPresenter<EnterLoginPasswordView> {
    /**
     * May be null. Every use is guarded: then no stored-credentials request is made, and a result
     * for 16843 yields no credentials.
     */
    public final CredentialsResultHandler credentialsProvider;
    /** Tells which external sign-in services can be offered on this device. */
    public final OauthPresenterDelegate oauthDelegate = new OauthPresenterDelegate(this.context);
    /**
     * Both start empty, so the next control is locked on the first attach. submitLogin sends these
     * values exactly as they stand.
     */
    public String login = "";
    public String password = "";
    /**
     * Set after the first attach even when there is no provider, so later reattaches never repeat
     * the request.
     */
    public boolean storedCredentialsChecked;

    public EnterLoginPasswordPresenter(CredentialsResultHandler resultHandler2) {
        this.credentialsProvider = resultHandler2;
    }

    /**
     * Static helper that takes the presenter explicitly. It shows the empty-credentials state only
     * when the OAuth delegate offers no services and a view is attached, the same check
     * onActivityResult makes inline.
     */
    public static final void checkEmptyAccounts(EnterLoginPasswordPresenter enterLoginPasswordPresenter) {
        if (enterLoginPasswordPresenter.oauthDelegate.getAvailableOauthServices().isEmpty()) {
            EnterLoginPasswordView enterLoginPasswordView = (EnterLoginPasswordView) enterLoginPasswordPresenter.view;
            if (enterLoginPasswordView != null) {
                enterLoginPasswordView.showEmptyCredentials();
            }
        }
    }

    @Override
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.LOGIN_PASSWORD;
    }

    @Override
    public void loginWithFacebook(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        super.loginWithFacebook(fragment);
        // Records the tap after the base class has started the sign-in, under this screen's LOGIN
        // status.
        this.authStatSender.onElementClick(AuthStatSender.Screen.LOGIN_PASSWORD, AuthStatSender.Status.LOGIN, AuthStatSender.Element.FACEBOOK_LOGIN_BUTTON);
    }

    @Override
    public void onForgotPasswordClick() {
        // With no auth handler registered nothing is shown, but the tap below is still recorded.
        AuthScreenController authHandler = VkClientAuthLib.INSTANCE.getAuthHandler();
        if (authHandler != null) {
            authHandler.showAuthScreen(new JalsaVelAction.Login(this.login, null));
        }
        this.authStatSender.onElementClick(AuthStatSender.Screen.LOGIN_PASSWORD, AuthStatSender.Status.LOGIN, AuthStatSender.Element.FORGOT_PASSWORD_BUTTON);
    }

    /**
     * Only calls showProgress on the attached view, and does nothing when no view is attached.
     */
    public void tryToShowKeyboard() {
        EnterLoginPasswordView enterLoginPasswordView = (EnterLoginPasswordView) this.view;
        if (enterLoginPasswordView != null) {
            enterLoginPasswordView.showProgress();
        }
    }

    /**
     * When z is true, first copies the stored login and password into the view. Then, in every
     * case, it locks next if either is blank. Example: login "user1" and password "   " make
     * isBlank true, so setNextLocked(true).
     */
    public final void updateCredentialsView(boolean z) {
        if (z) {
            ExtendedAuthView infoRow = (ExtendedAuthView) this.view;
            if (infoRow != null) {
                infoRow.showNameAndPhone(this.login, this.password);
            }
        }
        ExtendedAuthView infoRow2 = (ExtendedAuthView) this.view;
        if (infoRow2 != null) {
            infoRow2.setNextLocked(StringsKt.isBlank(this.login) || StringsKt.isBlank(this.password));
        }
    }

    @Override
    public void attachView(EnterLoginPasswordView enterLoginPasswordView) {
        Intrinsics.checkNotNullParameter(enterLoginPasswordView, "view");
        // Must come first: updateCredentialsView and the final step read this.view rather than the
        // parameter.
        super.attachView(enterLoginPasswordView);
        updateCredentialsView(true);
        // Ask only once for credentials stored on the device
        if (!this.storedCredentialsChecked) {
            CredentialsResultHandler resultHandler2 = this.credentialsProvider;
            if (resultHandler2 != null) {
                // The same request code is matched in onActivityResult. Both handler objects
                // receive this presenter.
                resultHandler2.observeResult(16843, new CheckForStoredCredentials(this), new StoredCredentialsErrorHandler(this));
            }
            this.storedCredentialsChecked = true;
        }
        // Runs on every attach, not just the first, so a reattached view gets the services again.
        enterLoginPasswordView.showOAuthServices(oauthDelegate.getAvailableOauthServices());
        EnterLoginPasswordView enterLoginPasswordView2 = (EnterLoginPasswordView) this.view;
        if (enterLoginPasswordView2 != null) {
            enterLoginPasswordView2.setLoginEnabled(true);
        }
    }

    /**
     * Shows the picked credentials in the view, then logs in with them. A null password becomes an
     * empty string, while the username is passed as it is. The auth call carries no observer and
     * meta info marking the source as BY_LOGIN.
     */
    public final void loginWithCredentials(VkAuthCredentials vkAuthCredentials) {
        ExtendedAuthView infoRow = (ExtendedAuthView) this.view;
        if (infoRow != null) {
            infoRow.showNameAndPhone(vkAuthCredentials.username, vkAuthCredentials.password);
        }
        String str = vkAuthCredentials.username;
        String str2 = vkAuthCredentials.password;
        if (str2 == null) {
            str2 = "";
        }
        // The credentials map then receives the password grant type, both values and the
        // 2fa_supported flag set to "1". submitLogin builds the same map.
        VkAuthState b2 = MessageUtils.createAuthState(str, "username", str2, "password", null);
        b2.getCredentials().put("grant_type", "password");
        b2.getCredentials().put("username", str);
        b2.getCredentials().put("password", str2);
        b2.getCredentials().put("2fa_supported", "1");
        authByState(b2, null, new VkAuthMetaInfo(null, JalsaVelSource.BY_LOGIN));
    }

    /**
     * Builds the request from the current login and password fields, without the null replacement
     * that loginWithCredentials applies.
     */
    public final void submitLogin() {
        String str = this.login;
        String str2 = this.password;
        VkAuthState b2 = MessageUtils.createAuthState(str, "username", str2, "password", null);
        b2.getCredentials().put("grant_type", "password");
        b2.getCredentials().put("username", str);
        b2.getCredentials().put("password", str2);
        b2.getCredentials().put("2fa_supported", "1");
        // Unlike loginWithCredentials, this uses the default meta info and records the
        // login-button tap.
        authByState(b2, new PresenterAuthObserver(), null);
        this.authStatSender.onElementClick(AuthStatSender.Screen.LOGIN_PASSWORD, AuthStatSender.Status.LOGIN, AuthStatSender.Element.LOGIN_BUTTON);
    }

    @Override
    public boolean onActivityResult(int i2, int i3, Intent intent) {
        // Request codes other than 16843 are passed to the base presenter and reported as not handled.
        if (i2 != 16843) {
            super.onActivityResult(i2, i3, intent);
            return false;
        }
        // Result of the stored credentials request
        if (i3 == -1 && intent != null) {
            VkAuthCredentials vkAuthCredentials;
            CredentialsResultHandler resultHandler2 = this.credentialsProvider;
            if (resultHandler2 == null) {
                vkAuthCredentials = null;
            } else {
                vkAuthCredentials = resultHandler2.parseCredentials(intent);
            }
            // Parsing may yield null, in which case nothing further happens.
            if (vkAuthCredentials != null) {
                loginWithCredentials(vkAuthCredentials);
            }
        } else if (oauthDelegate.getAvailableOauthServices().isEmpty()) {
            EnterLoginPasswordView enterLoginPasswordView = (EnterLoginPasswordView) this.view;
            if (enterLoginPasswordView != null) {
                enterLoginPasswordView.showEmptyCredentials();
            }
        }
        return true;
    }
}
