package com.vk.auth;

import static com.vk.auth.enterphone.choosecountry.ChooseCountryTest.rowWithText;
import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.auth.birthday.EnterBirthdayPresenter;
import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCVKActivity;
import com.my.mygamesapp.R;
import com.vk.api.sdk.VK;
import com.vk.auth.enterbirthday.EnterBirthdayFragment;
import com.vk.auth.enterbirthday.SimpleDate;
import com.vk.superapp.api.core.SuperappApiCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The whole sign-up in the auth host on a device with no stored session: the landing's Sign up, the
 * phone with its country, the code the server sent, the name, the birthday and the password; the
 * password's continue creates the account (auth.signup) and signs in with it, which stores the new
 * user's token and closes the waiting GCVKActivity. The auth calls go with the anonymous token. The
 * registration funnel's events name each screen as it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class SignUpTest {
    private static final String PHONE = "79005556677";
    private static final String PASSWORD = "Blue-Harbor-77";

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /** A fresh device: no session stored (the rule's sign-in undone). */
    @Before
    public void noStoredSession() {
        ApiHosts.oauthHost = api.server.baseUrl();
        VK.logout(api.context);
    }

    private static View screen(FragmentActivity auth, String tag) throws InterruptedException {
        runUntil(() -> auth.getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = auth.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue("screen " + tag, fragment != null);
        return fragment.requireView();
    }

    @Test
    public void theSignUpEndsWithTheNewAccountSignedIn() throws Exception {
        GCVKActivity waiting = Robolectric.buildActivity(GCVKActivity.class).setup().get();
        FragmentActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, new Intent()).setup().get();
        screen(auth, "LANDING").findViewById(R.id.sign_up_button).performClick();

        View phone = screen(auth, "PHONE");
        ((TextView) phone.findViewById(R.id.vk_enter_phone_input)).setText(PHONE.substring(1));
        phone.findViewById(R.id.vk_enter_phone_country).performClick();
        rowWithText(screen(auth, "VkChooseCountry").findViewById(R.id.vk_choose_country_list), "Russia +7").performClick();
        // the number typed before the country counts once the country is chosen
        View phoneContinue = screen(auth, "PHONE").findViewById(R.id.vk_enter_phone_continue);
        runUntil(phoneContinue::isEnabled);
        assertTrue(phoneContinue.isEnabled());
        phoneContinue.performClick();

        View check = screen(auth, "SMS_CHECK");
        assertTrue(((TextView) check.findViewById(R.id.vk_check_subtitle)).getText().toString().contains(PHONE));
        ((TextView) check.findViewById(R.id.vk_check_code)).setText(api.server.auth.lastCode(PHONE));
        check.findViewById(R.id.vk_check_continue).performClick();

        View name = screen(auth, "NAME");
        ((TextView) name.findViewById(R.id.vk_enter_name_first_name)).setText("Anna");
        ((TextView) name.findViewById(R.id.vk_enter_name_last_name)).setText("Petrova");
        name.findViewById(R.id.vk_enter_name_female).performClick();
        name.findViewById(R.id.vk_enter_name_next).performClick();

        screen(auth, "BIRTHDAY");
        EnterBirthdayFragment birthday = (EnterBirthdayFragment) auth.getSupportFragmentManager().findFragmentByTag("BIRTHDAY");
        ((EnterBirthdayPresenter) birthday.getPresenter()).selectedDate = new SimpleDate(5, 2, 1990);
        birthday.requireView().findViewById(R.id.continue_btn).performClick();

        View password = screen(auth, "PASSWORD");
        ((TextView) password.findViewById(R.id.vk_enter_password_input)).setText(PASSWORD);
        View continueButton = password.findViewById(R.id.vk_enter_password_continue);
        runUntil(continueButton::isEnabled);
        continueButton.performClick();

        runUntil(waiting::isFinishing);
        assertTrue("the sign-up ends with the sign-in: " + api.server.received() + org.robolectric.shadows.ShadowLog.getLogsForTag("SignUpNavigator").stream().map(l -> String.valueOf(l.throwable)).collect(java.util.stream.Collectors.toList()),
                waiting.isFinishing());
        // the account exists with the phone and password (a later login finds it); the sign-in by its sid
        assertTrue(api.server.auth.checkPassword(PHONE, PASSWORD));
        assertTrue("signed in by the confirmed sid", api.server.received().stream()
                .anyMatch(r -> r.startsWith("POST /token") && r.contains("grant_type=phone_confirmation_sid")));
        String signUp = api.server.received().stream().filter(r -> r.contains("/method/auth.signup")).findFirst().orElseThrow();
        assertTrue(signUp, signUp.contains("first_name=Anna") && signUp.contains("birthday=05.03.1990")
                && signUp.contains("access_token=anonym-"));
        // the shared auth parameters name the device by its external id
        Matcher externalId = Pattern.compile("[ &]external_device_id=([^&]*)").matcher(signUp);
        assertTrue(signUp, externalId.find());
        assertEquals(signUp, SuperappApiCore.INSTANCE.getExternalDeviceId(), externalId.group(1));
        // the funnel's events went out as anonymous stat events, their SCREEN_PROCEEDs naming the screens
        // in the order the user saw them
        List<String> seen = Arrays.asList("VERIFICATION_ENTER_NUMBER", "REGISTRATION_PHONE_VERIFY", "REGISTRATION_NAME",
                "REGISTRATION_BDAY", "REGISTRATION_PASSWORD");
        // An earlier test's batch may hold the engine's one send thread until its 30 s timeout.
        for (int i = 0; i < 3500 && Collections.indexOfSubList(proceededScreens(), seen) < 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(proceededScreens()), Collections.indexOfSubList(proceededScreens(), seen) >= 0);
        assertTrue(String.valueOf(api.server.getStatEvents()), api.server.getStatEvents().stream()
                .anyMatch(e -> e.startsWith("statEvents.addAnonymously:") && e.contains("REGISTRATION_PASSWORD")));
    }

    /** The screens that the funnel's SCREEN_PROCEED events name, in the order sent (a repeat once). */
    private List<String> proceededScreens() {
        Matcher proceed = Pattern.compile("\"screen\":\"(\\w+)\"[^{]*\\{\"type\":\"type_registration_item\","
                + "\"type_registration_item\":\\{\"eventType\":\"SCREEN_PROCEED\"").matcher(String.join("", api.server.getStatEvents()));
        List<String> screens = new ArrayList<>();
        while (proceed.find()) {
            if (screens.isEmpty() || !screens.get(screens.size() - 1).equals(proceed.group(1))) {
                screens.add(proceed.group(1));
            }
        }
        return screens;
    }
}
