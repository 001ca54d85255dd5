/*
 * Opens the fast-login sheet on the sign-in activity that FastLoginSheetTest.startSignInFromDart
 * returns, waits for the sheet's EnterLogin state, then drives the country chooser and checks the
 * presenter's state and the sheet's country button. rowWithText is also used by EnterPhoneTest;
 * runUntil here is a private poll with a limit.
 */
package com.vk.auth.enterphone.choosecountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCVKActivity;
import com.my.mygamesapp.R;
import com.vk.auth.ui.fastlogin.FastLoginSheetTest;
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;


import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The country chooser of the sheet's phone entry: with no account on the device the sheet asks for a
 * phone; its country button opens the chooser, "+7" keeps the countries of that code, and the one
 * clicked becomes the phone's country on the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class ChooseCountryTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /**
     * Polls up to 500 times, sleeping 10 ms and then running the main looper's queue each time, so
     * it gives up after about five seconds without failing; callers assert afterwards.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // The sleep gives work on other threads time to progress before queued main-thread
            // tasks run.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A RecyclerView creates rows only when it is laid out; measuring exactly 1000 by 4000 and
     * laying out at that size creates rows, and only the rows laid out within that height are
     * searched. Each row must be a TextView, or the cast fails.
     */
    public static View rowWithText(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row).getText().toString())) {
                return row;
            }
        }
        // When no row has the text, an AssertionError naming the text fails the test.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aCountryPickedByCodeBecomesThePhonesCountry() throws Exception {
        GCVKActivity signIn = FastLoginSheetTest.startSignInFromDart();
        VkFastLoginBottomSheetFragment sheet = FastLoginSheetTest.sheet(signIn);
        VkFastLoginPresenter presenter = sheet.loginView.presenter;
        // The sheet moves to EnterLogin when it asks for a phone; the assertion's message prints
        // the actual state if it did not.
        runUntil(() -> presenter.state instanceof VkFastLoginState.EnterLogin);
        assertTrue(String.valueOf(presenter.state), presenter.state instanceof VkFastLoginState.EnterLogin);
        assertTrue(sheet.loginView.countryButton.isEnabled());

        // The country button opens the chooser under the tag VkChooseCountry.
        sheet.loginView.countryButton.performClick();
        runUntil(() -> signIn.getSupportFragmentManager().findFragmentByTag("VkChooseCountry") != null);
        ChooseCountryFragment chooser =
                (ChooseCountryFragment) signIn.getSupportFragmentManager().findFragmentByTag("VkChooseCountry");
        View root = chooser.requireView();
        ((EditText) root.findViewById(R.id.vk_choose_country_search)).setText("+7");
        // the header above the countries whose code starts with 7
        assertEquals(3, chooser.adapter.items.size());
        // Clicking the row closes the chooser and hands the country back to the sheet.
        rowWithText(root.findViewById(R.id.vk_choose_country_list), "Kazakhstan +7").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(signIn.getSupportFragmentManager().findFragmentByTag("VkChooseCountry"));
        // The presenter's state now holds the chosen country, with code "KZ".
        assertEquals("KZ", ((VkFastLoginState.EnterLogin) presenter.state).phone.country.code);
        assertEquals("Kazakhstan +7", sheet.loginView.countryButton.getText().toString());
    }
}
