/*
 * Walks the real auth activity against a local signed-in API server. It clicks sign-up, opens the
 * country chooser on the phone screen and picks a row. It then polls the server's recorded stat
 * requests for the expected event. The phone screen and the chooser appear asynchronously, so each
 * step waits for its view or fragment before clicking.
 */
package com.vk.registration.funnels;

import static com.vk.auth.enterphone.choosecountry.ChooseCountryTest.rowWithText;
import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.auth.VkClientAuthActivity;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The registration funnel's events reach the stat engine: picking the phone's country on the sign-up
 * phone screen sends its SELECT_COUNTRY_DONE event to the API server (statEvents.add, for the
 * signed-in user).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class FunnelEventsTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    @Test
    public void theCountryPickOfTheSignUpReachesTheStatServer() throws Exception {
        // An empty intent opens the auth activity on its first screen, where the sign-up button
        // lives.
        FragmentActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.sign_up_button).performClick();
        // The phone screen is shown asynchronously, so the test runs until its country field
        // exists before clicking it.
        runUntil(() -> auth.findViewById(R.id.vk_enter_phone_country) != null);
        auth.findViewById(R.id.vk_enter_phone_country).performClick();
        // The chooser is added under the tag "VkChooseCountry". A further idle then lets its list
        // fill before a row is looked up.
        runUntil(() -> auth.getSupportFragmentManager().findFragmentByTag("VkChooseCountry") != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The row is found by its visible text, name plus dialling code, and clicked to complete
        // the country pick.
        rowWithText(auth.getSupportFragmentManager().findFragmentByTag("VkChooseCountry").requireView()
                .findViewById(R.id.vk_choose_country_list), "Russia +7").performClick();

        // A match needs both the stat method's prefix and the event name, so other stat traffic is
        // not counted.
        BooleanSupplier sent = () -> api.server.getStatEvents().stream()
                .anyMatch(e -> e.startsWith("statEvents.add:") && e.contains("SELECT_COUNTRY_DONE"));
        // An earlier test's batch may hold the engine's one send thread until its 30 s timeout.
        for (int i = 0; i < 3500 && !sent.getAsBoolean(); i++) {
            // 3500 passes of at least 10 ms each give at least 35 s, longer than the 30 s timeout
            // named above. The looper runs each pass so main-thread work of the send can proceed.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On failure the message lists every stat request the server received.
        assertTrue(String.valueOf(api.server.getStatEvents()), sent.getAsBoolean());
    }
}
