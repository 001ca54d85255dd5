/*
 * Drives the mailbox-creation step of sign-in under Robolectric against the local API server from
 * the SignedInApiServer rule, reading both the screen's views and the server's recorded state.
 * Each test reaches the ENTER_EMAIL fragment in an auth host, either straight through the router
 * or through a password sign-in. It then types or keeps a name and waits with runUntil, which
 * repeatedly checks a condition while the main looper runs. Assertions cover the error text, the
 * suggestion count, whether continue is enabled, and whether the server's mailbox store holds the
 * name afterward.
 */
package com.vk.auth.email;

import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCVKActivity;
import com.my.mygamesapp.R;
import com.vk.auth.VkClientAuthActivity;
import com.vk.api.sdk.VK;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.screendata.VkEmailRequiredData;

import java.util.Collections;

import app.api.email.CreateEmailRequest;
import app.screen.resolve.ApiRequest;
import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The e-mail step of a sign-in that needs a mailbox: the auth host's router shows the mailbox
 * creation screen for the server's e-mail requirement; a taken name shows the server's reason and
 * free names, a picked one is accepted and continue creates the mailbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class EnterEmailTest {
    /**
     * A new rule instance comes with each test instance; api.server exposes the mailbox store, the
     * accounts and the list of requests the server received.
     */
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /**
     * Builds a fresh auth host from an empty intent and has its router show the e-mail requirement
     * with a token, a one-domain list and the other fields given here.
     */
    private static VkClientAuthActivity openEmailStep() {
        VkClientAuthActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, new Intent()).setup().get();
        auth.getRouter().showEmailRequired(new VkEmailRequiredData("test-token", Collections.singletonList("example.com"),
                "example.com", "", VkEmailRequiredData.AdsAcceptance.NOT_ACCEPTED, VkAuthMetaInfo.DEFAULT));
        // The fragment that showEmailRequired adds is committed on the main looper, so without
        // this idle the callers' findFragmentByTag("ENTER_EMAIL") would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    @Test
    public void aTakenNameGivesSuggestionsAndThePickedOneIsCreated() throws Exception {
        VkClientAuthActivity auth = openEmailStep();
        VkEnterEmailFragment screen = (VkEnterEmailFragment) auth.getSupportFragmentManager().findFragmentByTag("ENTER_EMAIL");
        TextView error = screen.requireView().findViewById(R.id.vk_enter_email_error);
        RecyclerView suggests = screen.requireView().findViewById(R.id.vk_enter_email_suggests);
        TextView continueButton = screen.requireView().findViewById(R.id.vk_enter_email_continue);

        ((TextView) screen.requireView().findViewById(R.id.vk_enter_email_input)).setText("admin");
        // Typing starts an asynchronous check of the name; polling until the error view has text
        // waits for the server's answer instead of a fixed delay.
        runUntil(() -> error.length() > 0);
        assertEquals("This name is already taken", error.getText().toString());
        assertFalse(continueButton.isEnabled());
        // A RecyclerView creates no row views until it is measured and laid out; measuring with 0
        // specs (unspecified, size 0) and laying out at 1000 by 1000 creates the rows, so
        // findViewHolderForAdapterPosition(0) below returns a holder.
        suggests.measure(0, 0);
        suggests.layout(0, 0, 1000, 1000);
        // Three free names are offered for "admin"; only the adapter's count is checked, not the
        // rows' text.
        assertEquals(3, suggests.getAdapter().getItemCount());

        // The first suggestion is the name that the later wait finds created as admin1.
        suggests.findViewHolderForAdapterPosition(0).itemView.performClick();
        runUntil(continueButton::isEnabled);
        assertTrue("the picked free name is accepted", continueButton.isEnabled());
        continueButton.performClick();
        // Creation is asynchronous, so the test polls the server's store; the assertion on the
        // next line is what fails the test if the wait ends without the mailbox.
        runUntil(() -> api.server.mailboxes.exists("admin1"));
        assertTrue(api.server.mailboxes.exists("admin1"));
    }

    /**
     * A password sign-in that needs a mailbox (the server's need_email) opens the e-mail screen
     * with the server's data in a new auth host; the created mailbox resumes the sign-in (the
     * email_token grant), which ends signed in: the waiting sign-in and both auth hosts close.
     */
    @Test
    public void aSignInThatNeedsAMailboxEndsSignedInOnceItIsCreated() throws Exception {
        // Pointing the OAuth host at the local server sends both the password grant and the later
        // email_token grant there, where received() can see them.
        ApiHosts.oauthHost = api.server.baseUrl();
        // Logging out first means the sign-in starts with no saved token.
        VK.logout(api.context);
        api.server.auth.addAccount("ann_lee", "right-password");
        // This activity is the sign-in that waits for the flow; its isFinishing is the test's
        // signal that the flow ended.
        GCVKActivity waiting = Robolectric.buildActivity(GCVKActivity.class).setup().get();
        VkClientAuthActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, new Intent()).setup().get();
        auth.getRouter().openLogin(false);
        shadowOf(Looper.getMainLooper()).idle();
        View login = auth.getSupportFragmentManager().findFragmentByTag("LOGIN_PASSWORD").requireView();
        ((TextView) login.findViewById(R.id.vk_login_input)).setText("ann_lee");
        ((TextView) login.findViewById(R.id.vk_password_input)).setText("right-password");
        login.findViewById(R.id.vk_login_button).performClick();
        // The e-mail screen opens in a new activity; Robolectric records the start instead of
        // launching it, so the test waits for the recorded intent.
        runUntil(() -> shadowOf(auth).peekNextStartedActivity() != null);

        // getNextStartedActivity takes the recorded intent, and the second auth host built from it
        // carries the server's data to the e-mail screen.
        VkClientAuthActivity emailHost = Robolectric.buildActivity(VkClientAuthActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VkEnterEmailFragment screen = (VkEnterEmailFragment) emailHost.getSupportFragmentManager().findFragmentByTag("ENTER_EMAIL");
        // The name is prefilled with the login, and the domain shows with a leading "@".
        assertEquals("ann_lee", ((TextView) screen.requireView().findViewById(R.id.vk_enter_email_input)).getText().toString());
        assertEquals("@mail.example", ((TextView) screen.requireView().findViewById(R.id.vk_enter_email_domain)).getText().toString());
        TextView continueButton = screen.requireView().findViewById(R.id.vk_enter_email_continue);
        // Continue can start disabled until the prefilled name passes its check, so the test waits
        // for it to turn on.
        runUntil(continueButton::isEnabled);
        continueButton.performClick();
        runUntil(waiting::isFinishing);

        assertTrue(api.server.mailboxes.exists("ann_lee"));
        // Requests are recorded as text beginning with method and path; a POST /token that carries
        // grant_type=email_token shows the sign-in continued after the mailbox was created.
        assertTrue("the sign-in resumed", api.server.received().stream()
                .anyMatch(r -> r.startsWith("POST /token") && r.contains("grant_type=email_token")));
        assertTrue("signed in", waiting.isFinishing() && emailHost.isFinishing() && auth.isFinishing());
    }

    /** The name was free when checked but is taken by the time continue creates it: the reason shows, the screen stays. */
    @Test
    public void aNameTakenMeanwhileIsRefusedOnContinue() throws Exception {
        VkClientAuthActivity auth = openEmailStep();
        VkEnterEmailFragment screen = (VkEnterEmailFragment) auth.getSupportFragmentManager().findFragmentByTag("ENTER_EMAIL");
        TextView error = screen.requireView().findViewById(R.id.vk_enter_email_error);
        TextView continueButton = screen.requireView().findViewById(R.id.vk_enter_email_continue);
        ((TextView) screen.requireView().findViewById(R.id.vk_enter_email_input)).setText("harbor");
        // "harbor" is free when first checked, so continue turns on.
        runUntil(continueButton::isEnabled);
        assertTrue(continueButton.isEnabled());

        // Creating the mailbox directly through the API, and blocking until the server answers,
        // takes the name after the check passed but before continue is clicked.
        SignedInApiServer.await(ApiRequest.toObservable(new CreateEmailRequest("harbor", false)));
        continueButton.performClick();
        // Continue's create request is refused, and the test waits for the reason to appear.
        runUntil(() -> error.length() > 0);

        assertEquals("This name is already taken", error.getText().toString());
        // The refusal on continue also fills in three suggestions, as a refused check does.
        assertEquals(3, ((RecyclerView) screen.requireView().findViewById(R.id.vk_enter_email_suggests)).getAdapter().getItemCount());
        // NAME is the tag of the sign-up's name screen; its absence shows the flow did not move
        // past the e-mail step.
        assertNull("the sign-in does not go on", auth.getSupportFragmentManager().findFragmentByTag("NAME"));
    }
}
