/*
 * Walks the phone step of sign-up in a Robolectric auth host, from the landing's sign-up button
 * through the country chooser to the code check, against the local server that sends and checks
 * codes. enterPhoneAndContinue does the shared steps and waits for either the SMS_CHECK screen or
 * an alert dialog, leaving each test to assert which one it expects. A session is saved before
 * each test.
 */
package com.vk.auth.enterphone;

import static com.vk.auth.enterphone.choosecountry.ChooseCountryTest.rowWithText;
import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.api.auth.ValidatePhone;
import app.auth.verification.sms.SmsCheckFragment;
import app.screen.resolve.ApiRequest;
import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.api.sdk.VK;
import com.vk.auth.VkClientAuthActivity;
import com.vk.auth.enterphone.choosecountry.ChooseCountryFragment;
import com.vk.auth.entername.EnterNameFragment;
import com.vk.dto.common.id.UserId;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.LocalApiServer;

/**
 * The phone entry of the sign-up: the landing's "Sign up" opens it, the country comes from the
 * chooser, and continue asks the server for a code, whose check opens under the server's sid; the
 * confirmed phone leads on to the name screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class EnterPhoneTest {
    /**
     * The full number includes the country code 7; the input gets it without the leading digit,
     * while the server's codes and the stored sign-up phone use this full form.
     */
    private static final String PHONE = "79001112233";

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /** The auth methods are signed with the session's secret, which a signed-in session holds. */
    @Before
    public void sessionWithSecret() {
        // The session is saved for the local server's USER_ID with a token and a secret.
        VK.saveAccessToken(api.context, new UserId(LocalApiServer.USER_ID), "test-token", "test-secret", false);
    }

    /** Landing, Sign up, the country Russia picked in the chooser, the number typed, continue. */
    private FragmentActivity enterPhoneAndContinue() throws Exception {
        // A fresh host opens on the LANDING fragment; the idle lets it appear before its sign-up
        // button is clicked.
        FragmentActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        auth.getSupportFragmentManager().findFragmentByTag("LANDING").requireView().findViewById(R.id.sign_up_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EnterPhoneFragment phone = (EnterPhoneFragment) auth.getSupportFragmentManager().findFragmentByTag("PHONE");

        // The country button opens the chooser, which is found under the tag VkChooseCountry.
        phone.requireView().findViewById(R.id.vk_enter_phone_country).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseCountryFragment chooser = (ChooseCountryFragment) auth.getSupportFragmentManager().findFragmentByTag("VkChooseCountry");
        // rowWithText lays the list out so its rows exist, then returns the row with this exact
        // text.
        rowWithText(chooser.requireView().findViewById(R.id.vk_choose_country_list), "Russia +7").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Russia +7", ((TextView) phone.requireView().findViewById(R.id.vk_enter_phone_country)).getText().toString());

        ((TextView) phone.requireView().findViewById(R.id.vk_enter_phone_input)).setText(PHONE.substring(1));
        // With the country chosen and the number typed, continue is enabled.
        assertTrue(phone.requireView().findViewById(R.id.vk_enter_phone_continue).isEnabled());
        phone.requireView().findViewById(R.id.vk_enter_phone_continue).performClick();
        // Continue asks the server for a code; the result is either the check screen or an error
        // dialog, so the wait ends on either one.
        runUntil(() -> auth.getSupportFragmentManager().findFragmentByTag("SMS_CHECK") != null
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        return auth;
    }

    @Test
    public void signUpPhoneLeadsToTheCodeCheckOfTheServersSid() throws Exception {
        FragmentActivity auth = enterPhoneAndContinue();
        SmsCheckFragment check = (SmsCheckFragment) auth.getSupportFragmentManager().findFragmentByTag("SMS_CHECK");
        assertNotNull("the code check opened", check);

        // the code sent for the number is taken under the sid the check screen holds; the sign-up goes on to the name
        ((TextView) check.requireView().findViewById(R.id.vk_check_code)).setText(api.server.auth.lastCode(PHONE));
        // The code is the last one the server sent for the full number.
        check.requireView().findViewById(R.id.vk_check_continue).performClick();
        runUntil(() -> auth.getSupportFragmentManager().findFragmentByTag("NAME") != null);
        // A code that has been used is no longer held by the server.
        assertNull(api.server.auth.lastCode(PHONE));
        assertTrue(auth.getSupportFragmentManager().findFragmentByTag("NAME") instanceof EnterNameFragment);
        // The confirmed phone is stored in the flow's sign-up data in its full form.
        assertEquals(PHONE, ((VkClientAuthActivity) auth).getSignUpFlow().dataHolder.getPhone());
    }

    @Test
    public void aPhoneTheServerRefusesShowsItsErrorOnThePhoneEntry() throws Exception {
        // Validating the same number first, and waiting for the reply, makes the server already
        // hold a code for it, so the screen's own request is refused.
        SignedInApiServer.await(ApiRequest.toObservable(new ValidatePhone(null, PHONE, false, false)));
        FragmentActivity auth = enterPhoneAndContinue();

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the server's refusal is shown", error);
        // The test checks only the start of the message, which is enough to identify the server's
        // refusal.
        assertTrue(shadowOf(error).getMessage().toString().startsWith("Code already sent, enter it"));
        // On refusal the flow stays on the phone entry and no check screen opens.
        assertNull(auth.getSupportFragmentManager().findFragmentByTag("SMS_CHECK"));
    }
}
