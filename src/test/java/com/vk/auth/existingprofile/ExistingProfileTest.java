/*
 * Shows the existing-profile password screen through the router in a Robolectric auth host, with
 * the OAuth host pointed at the local server, which holds an account for PHONE, and then tries a
 * wrong password followed by the right one. signIn types, clicks and waits until the presenter's
 * loadingCount is back to zero, so each attempt is finished before the test looks for a dialog or
 * checks the waiting activity.
 */
package com.vk.auth.existingprofile;

import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;

import auth.existingprofile.ExistingProfilePresenter;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCVKActivity;
import com.my.mygamesapp.R;
import com.vk.auth.VkClientAuthActivity;
import com.vk.auth.screendata.VkExistingProfileScreenData;
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The existing-profile screen (the phone entered belongs to an account whose password is needed):
 * the login button stays locked until a password is typed; a wrong password is reported, the
 * right one signs in with the local server's password grant for the phone and the waiting
 * sign-in activity closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class ExistingProfileTest {
    private static final String PHONE = "79001234567";

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /**
     * Precondition: the screen is shown; it returns once the presenter has no request in progress.
     */
    private static void signIn(ExistingProfileNeedPasswordFragment screen, String password) throws InterruptedException {
        ((TextView) screen.requireView().findViewById(R.id.vk_existing_profile_password)).setText(password);
        // Asserting the button is enabled before clicking ensures a locked button cannot silently
        // skip the attempt.
        assertTrue(screen.getLoginButton().isEnabled());
        screen.getLoginButton().performClick();
        runUntil(() -> ((ExistingProfilePresenter) screen.getPresenter()).loadingCount == 0);
    }

    @Test
    public void theAccountsPasswordSignsIn() throws Exception {
        // Password grants go to the local server, which knows the account added next.
        ApiHosts.oauthHost = api.server.baseUrl();
        api.server.auth.addAccount(PHONE, "right-password");
        // This activity is the sign-in that waits for the flow; its finishing marks a successful
        // sign-in.
        GCVKActivity waiting = Robolectric.buildActivity(GCVKActivity.class).setup().get();
        VkClientAuthActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, new Intent()).setup().get();
        VkAuthProfileInfo profile = new VkAuthProfileInfo("Ann", "Lee", false, null, "+7 900 ***-**-67");
        // The screen data pairs the phone with the profile shown on the screen.
        auth.getRouter().openExistingProfile(new VkExistingProfileScreenData(PHONE, profile, true));
        shadowOf(Looper.getMainLooper()).idle();
        ExistingProfileNeedPasswordFragment screen =
                (ExistingProfileNeedPasswordFragment) auth.getSupportFragmentManager().findFragmentByTag("EXISTING_PROFILE");
        assertFalse("locked while no password is typed", screen.getLoginButton().isEnabled());

        signIn(screen, "wrong-password");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a wrong password is reported", error);
        assertFalse(waiting.isFinishing());

        // Dismissing the dialog and resetting Robolectric's dialog record keeps the first
        // attempt's dialog out of the second attempt's checks.
        error.dismiss();
        ShadowAlertDialog.reset();
        signIn(screen, "right-password");
        // A successful sign-in finishes the waiting activity asynchronously, so the test waits for
        // it.
        runUntil(waiting::isFinishing);
        assertTrue("the flow ended with the sign-in", waiting.isFinishing());
    }
}
