/*
 * Opens the login-password screen with openLogin(false) in a Robolectric auth host, with the OAuth
 * host pointed at the local server, which holds one account, and signs in twice. signIn fills both
 * fields, clicks and waits until the presenter's loadingCount is back to zero. Between the
 * attempts the dialog is dismissed and Robolectric's record is reset, so the check that no dialog
 * exists refers only to the second attempt.
 */
package com.vk.auth.init.loginpass;

import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCVKActivity;
import com.my.mygamesapp.R;
import com.vk.auth.VkClientAuthActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Login with a password on the auth host's login screen (what the landing's login button opens):
 * a wrong password is reported and nothing ends; the right one signs in with the local server's
 * password grant, the sign-in activity that waits for the flow closes, and so does the auth host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class LoginPasswordTest {
    private static final String LOGIN = "user@example.com";

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /**
     * Types the fixed LOGIN with the given password and returns once no request is in progress.
     */
    private static void signIn(EnterLoginPasswordFragment screen, String password) throws InterruptedException {
        ((TextView) screen.requireView().findViewById(R.id.vk_login_input)).setText(LOGIN);
        ((TextView) screen.requireView().findViewById(R.id.vk_password_input)).setText(password);
        screen.requireView().findViewById(R.id.vk_login_button).performClick();
        runUntil(() -> screen.getPresenter().loadingCount == 0);
    }

    @Test
    public void aWrongPasswordIsReportedThenTheRightOneSignsIn() throws Exception {
        // Password grants go to the local server, which holds the account for LOGIN.
        ApiHosts.oauthHost = api.server.baseUrl();
        api.server.auth.addAccount(LOGIN, "right-password");
        // This activity waits for the flow; its finishing marks the sign-in.
        GCVKActivity waiting = Robolectric.buildActivity(GCVKActivity.class).setup().get();
        VkClientAuthActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, new Intent()).setup().get();
        auth.getRouter().openLogin(false);
        shadowOf(Looper.getMainLooper()).idle();
        EnterLoginPasswordFragment screen =
                (EnterLoginPasswordFragment) auth.getSupportFragmentManager().findFragmentByTag("LOGIN_PASSWORD");

        signIn(screen, "wrong-password");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a wrong password is reported", error);
        // The dialog shows the server's message for a wrong password exactly.
        assertEquals("Wrong password", shadowOf(error).getMessage());
        assertFalse(waiting.isFinishing());

        error.dismiss();
        // Resetting the shadow's record makes getLatestAlertDialog return null until a new dialog
        // is shown.
        ShadowAlertDialog.reset();
        signIn(screen, "right-password");
        runUntil(waiting::isFinishing);
        // No dialog after the right password shows the second attempt raised no error.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue("the flow ended with the sign-in", waiting.isFinishing());
        assertTrue("the auth host closes after it", auth.isFinishing());
    }
}
