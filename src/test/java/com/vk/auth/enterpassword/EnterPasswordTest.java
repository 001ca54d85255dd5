/*
 * Reaches the sign-up password screen through the birthday screen in a Robolectric auth host whose
 * intent carries the sign-up data, then types passwords and reads the message shown for each
 * check. openFromBirthday builds the host, moves past the birthday and returns the PASSWORD
 * fragment. type clears the message, types, and waits for new text, so every call returns the
 * message for its own password. One test stops the server to cover a check that fails.
 */
package com.vk.auth.enterpassword;

import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.auth.birthday.EnterBirthdayPresenter;
import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.auth.DefaultAuthActivity;
import com.vk.auth.VkClientAuthActivity;
import com.vk.auth.enterbirthday.EnterBirthdayFragment;
import com.vk.auth.enterbirthday.SimpleDate;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.main.SignUpRouter;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sign-up password screen: the birthday screen's continue opens it in the auth host; each
 * password typed is checked by the local server against the sign-up data, a refused one is
 * reported and keeps continue off, an accepted one turns it on; a failed check is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class EnterPasswordTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /** The auth host of a sign-up whose name, phone and birthday are known; the birthday's continue. */
    private EnterPasswordFragment openFromBirthday() {
        // The shared sign-up data is filled with the name, last name and phone and then put in the
        // intent under KEY_SIGN_UP_DATA_HOLDER, so the host starts with it.
        SignUpDataHolder data = AuthLib.getSignUpDataHolder();
        data.setNickname("Anna");
        // The password check compares against this last name; see "petrova2024" below.
        data.lastName = "Petrova";
        data.setPhone("+70001112233");
        Intent intent = new Intent().putExtra(DefaultAuthActivity.KEY_SIGN_UP_DATA_HOLDER, data);
        VkClientAuthActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, intent).setup().get();
        auth.getRouter().showSignUp(SignUpRouter.DataScreen.BIRTHDAY);
        shadowOf(Looper.getMainLooper()).idle();
        EnterBirthdayFragment birthday = (EnterBirthdayFragment) auth.getSupportFragmentManager().findFragmentByTag("BIRTHDAY");
        ((EnterBirthdayPresenter) birthday.getPresenter()).selectedDate = new SimpleDate(5, 2, 1990);
        // Continue on the birthday screen opens the password screen, and the idle commits that
        // fragment before the lookup.
        birthday.requireView().findViewById(R.id.continue_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EnterPasswordFragment screen = (EnterPasswordFragment) auth.getSupportFragmentManager().findFragmentByTag("PASSWORD");
        assertNotNull("the birthday's continue opens the password screen", screen);
        return screen;
    }

    /**
     * Returns the message shown for the typed password; it waits until the message view has text
     * again.
     */
    private static String type(EnterPasswordFragment screen, String password) throws InterruptedException {
        TextView message = screen.requireView().findViewById(R.id.vk_enter_password_message);
        // Clearing the message first keeps the wait from passing on the previous password's text.
        message.setText("");
        ((TextView) screen.requireView().findViewById(R.id.vk_enter_password_input)).setText(password);
        runUntil(() -> message.getText().length() > 0);
        return message.getText().toString();
    }

    @Test
    public void refusedPasswordsKeepContinueOffAnAcceptedOneTurnsItOn() throws Exception {
        EnterPasswordFragment screen = openFromBirthday();
        TextView continueButton = screen.requireView().findViewById(R.id.vk_enter_password_continue);

        // A short password gets a "too short" message and continue stays off.
        assertTrue(type(screen, "abc").contains("too short"));
        assertFalse(continueButton.isEnabled());
        // "petrova2024" contains the last name in lower case, and its refusal shows the check uses
        // the sign-up data, not only the length.
        assertTrue("the last name is refused", type(screen, "petrova2024").contains("too simple"));
        assertFalse(continueButton.isEnabled());

        // An accepted password shows this exact message and turns continue on.
        assertEquals("The password is good", type(screen, "Blue-Harbor-77"));
        assertTrue(continueButton.isEnabled());
    }

    @Test
    public void aFailedCheckIsReported() throws Exception {
        EnterPasswordFragment screen = openFromBirthday();
        // Stopping the server makes the check request fail; type still returns because an error
        // message appears.
        api.server.stop();
        assertFalse(type(screen, "Blue-Harbor-77").isEmpty());
        // The presenter's hasError flag records the failed check, and continue stays off.
        assertTrue(screen.getPresenter().hasError);
        assertFalse(screen.requireView().findViewById(R.id.vk_enter_password_continue).isEnabled());
    }
}
