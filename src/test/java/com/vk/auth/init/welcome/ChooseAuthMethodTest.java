/*
 * Robolectric tests of the auth host activity started with an empty intent, which shows the
 * landing fragment under the tag "LANDING". The first test follows the login button to the
 * fragment tagged "LOGIN_PASSWORD" and signs in with an account registered on the local API
 * server. The second sends an OAuth service choice to the landing's presenter and builds the OAuth
 * host from the intent that was started. Between steps the main looper is idled so posted fragment
 * transactions commit. Steps that wait on the server poll with the shared runUntil helper.
 */
package com.vk.auth.init.welcome;

import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCVKActivity;
import com.my.mygamesapp.R;
import com.vk.auth.VkClientAuthActivity;
import com.vk.auth.init.loginpass.EnterLoginPasswordFragment;
import com.vk.auth.oauth.VkOAuthService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The landing of the auth host: started without a screen in its extras, the host opens it through
 * its screen opener; "Log in" leads to the login/password screen, where the sign-in ends the flow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class ChooseAuthMethodTest {
    /**
     * The same value is registered on the server and typed into the login field, so the two must
     * stay equal for the sign-in to succeed.
     */
    private static final String LOGIN = "user@example.com";

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    @Test
    public void theLandingLeadsToTheLoginScreenAndTheSignIn() throws Exception {
        // Set before any activity is built, so the sign-in request goes to the local server that
        // holds the account added next.
        ApiHosts.oauthHost = api.server.baseUrl();
        api.server.auth.addAccount(LOGIN, "right-password");
        // This activity is only built and kept: its finishing is the test's sign that the whole
        // flow, run in the auth host, has ended.
        GCVKActivity waiting = Robolectric.buildActivity(GCVKActivity.class).setup().get();
        VkClientAuthActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, new Intent()).setup().get();
        // Runs the work the host posted while starting, so the landing fragment is committed;
        // without this idle, findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        ChooseAuthMethodFragment landing =
                (ChooseAuthMethodFragment) auth.getSupportFragmentManager().findFragmentByTag("LANDING");

        landing.requireView().findViewById(R.id.login_button).performClick();
        // The click posts the navigation; this idle commits the login/password fragment before it
        // is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        EnterLoginPasswordFragment login =
                (EnterLoginPasswordFragment) auth.getSupportFragmentManager().findFragmentByTag("LOGIN_PASSWORD");
        ((TextView) login.requireView().findViewById(R.id.vk_login_input)).setText(LOGIN);
        ((TextView) login.requireView().findViewById(R.id.vk_password_input)).setText("right-password");
        login.requireView().findViewById(R.id.vk_login_button).performClick();
        // The sign-in answer comes off the main thread, so one idle is not enough; runUntil idles
        // and sleeps 10 ms up to 2000 times, about 20 s.
        runUntil(waiting::isFinishing);
        // runUntil returns without failing on timeout, so this assertion is what fails the test if
        // the flow never ends.
        assertTrue("the flow ended with the sign-in", waiting.isFinishing());
    }

    /**
     * A service on the landing starts the OAuth host, which runs the service's own sign-in; this
     * build has none (stand-in), so the host says so and closes.
     */
    @Test
    public void aServiceStartsItsSignInInTheOAuthHost() {
        VkClientAuthActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseAuthMethodFragment landing =
                (ChooseAuthMethodFragment) auth.getSupportFragmentManager().findFragmentByTag("LANDING");

        // The choice of SBER goes straight to the presenter; the activity it starts is only
        // recorded by Robolectric, not launched.
        landing.getPresenter().onOAuthServiceClick(VkOAuthService.SBER);
        // Pops the recorded intent from the application; the host is then built by hand from that
        // same intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VkClientAuthActivity.OauthActivity.class.getName(), started.getComponent().getClassName());
        VkClientAuthActivity.OauthActivity host =
                Robolectric.buildActivity(VkClientAuthActivity.OauthActivity.class, started).setup().get();
        // Checked right after setup, with no idle, so the toast is shown during the host's own
        // creation, and the host is finishing by then too.
        assertEquals("Sber sign-in is not available in this build", ShadowToast.getTextOfLatestToast());
        assertTrue(host.isFinishing());
    }
}
