/*
 * Runs the e-mail branch of the fast-login sheet against the local API server. Before each test a
 * session with a secret is saved so the login check can be signed. The test then points the OAuth
 * host at the server, registers LOGIN with its password and starts the sign-in from Dart. It shows
 * a second sheet with e-mail login enabled. Activities the flow starts are only recorded, so the
 * test builds each one from its recorded intent: first the password host, then the restore page.
 * The same password view is submitted twice, wrong then right.
 */
package com.vk.auth.ui.password;

import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;

import app.auth.password.AskPasswordBottomSheet;
import app.auth.password.UserTokenState;
import app.sdk.api.core.SignedInApiServer;
import app.sdk.api.core.ApiHosts;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCVKActivity;
import com.my.mygamesapp.R;
import com.vk.auth.ui.fastlogin.FastLoginSheetTest;
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment;
import com.vk.auth.ui.fastlogin.VkFastLoginState;
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity;
import com.vk.auth.ui.password.askpassword.VkAskPasswordView;
import com.vk.api.sdk.VK;
import com.vk.superapp.browser.ui.MiniAppPage;
import com.vk.superapp.browser.ui.VkBrowserActivity;
import com.vk.superapp.browser.ui.VkBrowserFragment;
import com.vk.dto.common.id.UserId;

import stub.server.LocalApiServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ask-password sheet from its start in the fast-login sheet: an e-mail login that the server
 * knows answers need_password, the sheet's host activity opens; a wrong password is shown on the
 * sheet (its restore action opens the restore page), the right one signs in and closes the host
 * and the sign-in activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class AskPasswordSheetTest {
    /**
     * Registered on the server in the test, so the login is one the server knows and answers
     * need_password.
     */
    private static final String LOGIN = "known@example.com";

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /**
     * Both attempts go through the same view instance, so each call overwrites the field before
     * pressing next.
     */
    private static void submit(VkAskPasswordView view, String password) {
        view.passwordView.passwordInput.setText(password);
        view.nextButton.performClick();
    }

    /** auth.validateLogin is signed with the session's secret. */
    @Before
    public void sessionWithSecret() {
        // Runs before each test, giving the server's user id a saved token and secret before any
        // sheet checks the login.
        VK.saveAccessToken(api.context, new UserId(LocalApiServer.USER_ID), "test-token", "test-secret", false);
    }

    @Test
    public void aWrongPasswordIsShownThenTheRightOneSignsIn() throws Exception {
        // Set before the sign-in starts, so the password check reaches the server holding the
        // account added next.
        ApiHosts.oauthHost = api.server.baseUrl();
        api.server.auth.addAccount(LOGIN, "right-password");
        GCVKActivity signIn = FastLoginSheetTest.startSignInFromDart();
        // the e-mail login of the sheet (a host's option; GCVKActivity's own sheet asks for a phone)
        VkFastLoginBottomSheetFragment.Builder builder = new VkFastLoginBottomSheetFragment.Builder();
        builder.isEmailAvailable = true;
        // Shown under its own tag on the same fragment manager, beside the activity's own sheet
        // tagged "VKCMainLogin".
        VkFastLoginBottomSheetFragment sheet = builder.show(signIn.getSupportFragmentManager(), "emailLogin");
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the EnterLogin state before the login is typed and the button pressed.
        runUntil(() -> sheet.loginView.presenter.state instanceof VkFastLoginState.EnterLogin);
        sheet.loginView.loginInput.setText(LOGIN);
        sheet.loginView.loadingButton.performClick();
        // The login check answers off the main thread; peek leaves the recorded intent in the
        // queue for the next line to take.
        runUntil(() -> shadowOf(signIn).peekNextStartedActivity() != null);

        Intent started = shadowOf(signIn).getNextStartedActivity();
        assertEquals(VkAskPasswordActivity.class.getName(), started.getComponent().getClassName());
        // Built from the recorded intent; the idle then commits the fragment tagged
        // "VkAskPasswordSheet".
        VkAskPasswordActivity host = Robolectric.buildActivity(VkAskPasswordActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AskPasswordBottomSheet passwordSheet = (AskPasswordBottomSheet) host.getSupportFragmentManager().findFragmentByTag("VkAskPasswordSheet");
        VkAskPasswordView view = passwordSheet.requireView().findViewById(R.id.vk_ask_pass_view);
        assertTrue("the password is masked", view.passwordView.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);

        submit(view, "wrong-password");
        // The wrong-password answer comes from the server off the main thread, so the error is
        // polled for.
        runUntil(() -> view.errorView.getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.vk_connect_ask_password_wrong_pass), view.errorView.getText().toString());
        // A rejected password keeps the host open, so the same view can take the next attempt.
        assertFalse(host.isFinishing());
        // the password field's restore action opens the account restore page, whose bridge the page reaches
        view.passwordView.actionView.performClick();
        // Pops the restore page's intent from the host, not from the sign-in activity.
        Intent restore = shadowOf(host).getNextStartedActivity();
        assertEquals(VkBrowserActivity.class.getName(), restore.getComponent().getClassName());
        VkBrowserActivity restorePage = Robolectric.buildActivity(VkBrowserActivity.class, restore).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page's fragment sits in the activity's content container, so it is looked up by
        // android.R.id.content.
        VkBrowserFragment restoreFragment = (VkBrowserFragment) restorePage.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(restoreFragment.getBridge());
        // assertSame requires the very bridge object to be registered on the WebView under
        // MiniAppPage.JS_INTERFACE_NAME.
        assertSame(restoreFragment.getBridge(), shadowOf((WebView) restoreFragment.requireView()).getJavascriptInterface(MiniAppPage.JS_INTERFACE_NAME));

        // The restore page did not close the password host, so the same view takes the right
        // password.
        submit(view, "right-password");
        runUntil(host::isFinishing);
        assertTrue("the accepted password closes the sheet's host", host.isFinishing());
        // Read after the host finished: the presenter's last state carries the user token.
        assertTrue(String.valueOf(view.presenter.currentState), view.presenter.currentState instanceof UserTokenState);
        // Asserted with no further wait, so the sign-in activity must already be finishing once
        // the host is.
        assertTrue("the sign-in ends", signIn.isFinishing());
    }
}
