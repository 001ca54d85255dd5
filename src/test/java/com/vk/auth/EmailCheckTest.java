package com.vk.auth;

import com.vk.auth.ui.fastlogin.FastLoginSheetTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.auth.ValidateLogin;
import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.auth.main.AuthLib;
import com.vk.api.sdk.VK;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.auth.VkAuthValidateLoginResponse;
import app.screen.resolve.ApiRequest;

import i.q.b.verification.email.EmailCheckFragment;
import i.q.b.verification.email.EmailCheckPresenter;
import stub.server.LocalApiServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The e-mail login of the sheet: the server sends a code to the address and the auth host (started
 * with the "validateEmailData" extra that EmailValidationListener puts) shows the e-mail code check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class EmailCheckTest {
    private static final String EMAIL = "new@example.com";

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    @Before
    public void sessionWithSecret() {
        VK.saveAccessToken(api.context, new UserId(LocalApiServer.USER_ID), "test-token", "test-secret", false);
    }

    private void typeAndSubmit(Fragment screen, String code) throws Exception {
        ((TextView) screen.requireView().findViewById(R.id.vk_check_code)).setText(code);
        screen.requireView().findViewById(R.id.vk_check_continue).performClick();
        for (int i = 0; i < 200 && api.server.auth.lastCode(EMAIL) != null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The e-mail login's code check, as the auth host opens it once the server has sent the code. */
    private FragmentActivity openEmailCheck() throws Exception {
        Object answer = SignedInApiServer.await(ApiRequest.toObservable(new ValidateLogin(EMAIL, null, "")));
        String sid = ((VkAuthValidateLoginResponse) answer).sid;
        Intent intent = new Intent().putExtra("validateEmailData", new SignUpValidationScreenData.Email(EMAIL, EMAIL, sid));
        FragmentActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    /** The e-mail login opens the code check; continue sends the typed code (not a resend): a wrong one is shown, the right one confirms the e-mail. */
    @Test
    public void wrongCodeIsShownThenTheRightCodeConfirmsTheEmail() throws Exception {
        FragmentActivity auth = openEmailCheck();
        Fragment screen = auth.getSupportFragmentManager().findFragmentByTag("EMAIL_CHECK");
        assertTrue("the e-mail login opens the e-mail code check", screen instanceof EmailCheckFragment);
        String code = api.server.auth.lastCode(EMAIL);

        typeAndSubmit(screen, code.equals("0000") ? "1111" : "0000");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a wrong code is reported", error);
        assertEquals(code, api.server.auth.lastCode(EMAIL));

        error.dismiss();
        ShadowAlertDialog.reset();
        typeAndSubmit(screen, code);
        assertNull("the server took the code", api.server.auth.lastCode(EMAIL));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // the server's answer reaches the presenter on the main looper after the server has taken the code
        FastLoginSheetTest.runUntil(() -> EMAIL.equals(AuthLib.getSignUpDataHolder().getEmail()));
        assertEquals("the sign-up goes on with the confirmed e-mail", EMAIL, AuthLib.getSignUpDataHolder().getEmail());
        FastLoginSheetTest.runUntil(() -> auth.getSupportFragmentManager().findFragmentByTag("NAME") != null);
        assertTrue("the confirmed e-mail ends the contact step: the sign-up's name screen follows",
                auth.getSupportFragmentManager().findFragmentByTag("NAME") instanceof com.vk.auth.entername.EnterNameFragment);
    }

    /** A new code asked for while the server can't be reached: the failure is shown, not taken for a sent code. */
    @Test
    public void aResendThatFailsIsShown() throws Exception {
        EmailCheckFragment screen = (EmailCheckFragment) openEmailCheck().getSupportFragmentManager().findFragmentByTag("EMAIL_CHECK");
        api.server.stop();
        ((EmailCheckPresenter) screen.getPresenter()).resendCode(null);
        FastLoginSheetTest.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getLatestToast() != null);
        assertTrue("the failed resend is reported", ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getLatestToast() != null);
    }
}
