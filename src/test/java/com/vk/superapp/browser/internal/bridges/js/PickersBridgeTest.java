/*
 * Drives a mini app page's bridge calls through the picker screens under Robolectric and checks
 * what the page hears back. Each test calls invoke or js with a method name and JSON arguments.
 * started then polls the page activity's for-result starts until the wanted picker shows up,
 * builds that picker from the recorded intent, and the test clicks through it. deliver feeds the
 * finished picker's result code and intent back to the page activity and reads the page's reply
 * through reply. The request field links started to deliver, so started must run first for each
 * picker.
 */
package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity;
import com.vk.superapp.browser.internal.ui.friends.VkFriendsPickerActivity;

import stub.server.LocalApiServer;
import stub.server.PeopleSearch;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A mini app's page opens the friends picker (GetFriends) and the community picker (AddToCommunity) through the bridge on its WebView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class PickersBridgeTest extends MiniAppPageTest {
    @Test
    public void friendsPickerHandsThePickedFriendsToThePage() throws Exception {
        // Seeds a second friend, id 3 named Anna Lee, next to user 2 (Second Person), so the
        // sorted list gets two letter headers.
        PeopleSearch.addUser(api.server, 3L, "Anna", "Lee", 0, null, 0, 1, 30);
        api.server.pickers.addFriends(LocalApiServer.USER_ID, 2L);
        api.server.pickers.addFriends(LocalApiServer.USER_ID, 3L);

        // The value invoke returns is kept and later passed through deliver to reply, which reads
        // the page's answer to this call.
        String before = invoke("RenteLixGetFriends", "{\"multi\":true,\"request_id\":\"f1\"}");
        ActivityController<VkFriendsPickerActivity> picker = started(VkFriendsPickerActivity.class);
        RecyclerView list = picker.get().list;
        // Two letter headers plus two friends make four rows. The rows appear only after the
        // server answers, so waitFor polls the count instead of reading it once.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Sorted by name under letter headers: A, Anna Lee, S, Second Person.
        assertEquals("A", ((TextView) row(list, 0)).getText().toString());
        // Rows 1 and 3 are the two friends, with the S header at row 2. Tapping both checks them,
        // and a friend row's second child is its CheckBox.
        row(list, 1).performClick();
        row(list, 3).performClick();
        assertTrue(((CheckBox) ((ViewGroup) row(list, 3)).getChildAt(1)).isChecked());
        clickText(picker.get(), "Done");

        // Done must have finished the picker; its result is routed to the page activity and the
        // page's reply is read back.
        JSONObject reply = deliver(picker.get(), before);
        assertEquals("RenteLixGetFriendsResult", reply.getString("type"));
        JSONArray users = reply.getJSONObject("data").getJSONArray("users");
        // The picked users come back in list order: Anna Lee (id 3) first, then Second Person.
        assertEquals(2, users.length());
        assertEquals(3L, users.getJSONObject(0).getLong("id"));
        assertEquals("Second", users.getJSONObject(1).getString("first_name"));
        // The reply's data carries back the request_id that the page sent with the call.
        assertEquals("f1", reply.getJSONObject("data").getString("request_id"));
    }

    @Test
    public void friendsPickerClosedWithoutAPickIsUserDenied() throws Exception {
        // Leaving the picker with Back finishes it with no pick, and the page hears a Failed event
        // whose text includes User denied.
        String before = invoke("RenteLixGetFriends", "{\"request_id\":\"f2\"}");
        ActivityController<VkFriendsPickerActivity> picker = started(VkFriendsPickerActivity.class);
        clickText(picker.get(), "Back");
        JSONObject reply = deliver(picker.get(), before);
        assertEquals("RenteLixGetFriendsFailed", reply.getString("type"));
        assertTrue(reply.toString().contains("User denied"));
        assertEquals("f2", reply.getJSONObject("data").getString("request_id"));
    }

    @Test
    public void theRoutersDialogShowsOverThePageOnceAPickerReturned() throws Exception {
        String before = invoke("RenteLixGetFriends", "{\"request_id\":\"f3\"}");
        // The page activity is paused while the picker runs and resumed after the result, so it
        // returns to the top as it would on a device.
        controller.pause();
        ActivityController<VkFriendsPickerActivity> picker = started(VkFriendsPickerActivity.class);
        clickText(picker.get(), "Back");
        deliver(picker.get(), before);
        controller.resume();
        // The picker is torn down and the main looper drained, so only the page's activity is left
        // on screen when the next call runs.
        picker.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // The page's activity is on top again: the router's home-screen dialog shows over it.
        before = invoke("RenteLixAddToHomeScreen", "{\"request_id\":\"h1\"}");
        ((android.app.AlertDialog) anyDialogShown(null)).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The home-screen call answers only once the dialog's positive button is pressed. The
        // reply's text is the assertion message, so a wrong type prints the whole reply.
        JSONObject added = reply(before);
        assertEquals(added.toString(), "RenteLixAddToHomeScreenResult", added.getString("type"));
    }

    @Test
    public void communityPickerAddsTheAppToTheChosenCommunity() throws Exception {
        // Group 10 is run by the signed-in user and group 11 by user 2. The one-row check below
        // shows that the picker lists only the user's own communities.
        api.server.pickers.addGroup(10L, "Quiz fans", LocalApiServer.USER_ID, "available");
        api.server.pickers.addGroup(11L, "Someone else's", 2L, "available");

        String before = invoke("RenteLixAddToCommunity", "{\"request_id\":\"c1\"}");
        ActivityController<VkCommunityPickerActivity> picker = started(VkCommunityPickerActivity.class);
        // The picker's RecyclerView is reached as the first child of the content frame.
        RecyclerView list = (RecyclerView) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The first child of a community row is its name TextView.
        assertEquals("Quiz fans", ((TextView) ((ViewGroup) row(list, 0)).getChildAt(0)).getText().toString());
        row(list, 0).performClick();

        // The community offers the push: the dialog's check box comes checked.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is the dialog that the row tap opened.
        assertNotNull(dialog);
        assertTrue(((CheckBox) dialog.findViewById(R.id.push_check_box)).isChecked());
        // Confirming with the push box checked installs the app into group 10 with push, which the
        // stub server records as the single entry checked below.
        dialog.findViewById(R.id.positive_button).performClick();

        JSONObject reply = deliver(picker.get(), before);
        assertEquals(reply.toString(), "RenteLixAddToCommunityResult", reply.getString("type"));
        assertEquals(10L, reply.getJSONObject("data").getLong("group_id"));
        assertEquals("c1", reply.getJSONObject("data").getString("request_id"));
        assertEquals(List.of("100->10 push"), api.server.pickers.installed);
    }

    @Test
    public void addToCommunityWithoutCommunitiesFails() throws Exception {
        // The user runs none: the page hears Failed, no picker opens.
        JSONObject none = js("RenteLixAddToCommunity", "{\"request_id\":\"c2\"}");
        // js gives the reply object straight back; no picker step sits between the call and the
        // reply.
        assertEquals("RenteLixAddToCommunityFailed", none.getString("type"));
        assertEquals("c2", none.getJSONObject("data").getString("request_id"));
        // nextStarted drains the page activity's for-result starts, so null means no community
        // picker was started.
        assertNull(nextStarted(VkCommunityPickerActivity.class));
    }

    /** The request of the screen the page's call started for a result. */
    private ShadowActivity.IntentForResult request;

    /** The screen of this type the page's call started for a result, set up. */
    private <T extends Activity> ActivityController<T> started(Class<T> type) throws Exception {
        // Cleared first so that a request left over from an earlier call is never reused.
        request = null;
        // Polls up to 500 rounds. Each round drains the main looper so the bridge's posted work
        // can start the activity, then checks the starts and sleeps 10 ms if none matched.
        for (int i = 0; i < 500 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = nextStarted(type);
            if (request == null) {
                Thread.sleep(10);
            }
        }
        // On timeout the message includes the last JavaScript the WebView evaluated, which shows
        // what the page heard instead.
        assertNotNull("nothing started; page: " + shadowOf(webView).getLastEvaluatedJavascript(), request);
        // The picker is built from the recorded intent and run through setup (create, start,
        // resume), so its views exist before the test clicks.
        return Robolectric.buildActivity(type, request.intent).setup();
    }

    /** The next screen of this type started from the page's activity, or null. */
    private ShadowActivity.IntentForResult nextStarted(Class<?> type) {
        // Each getNextStartedActivityForResult call removes one start from the shadow's queue, so
        // starts of other types are used up and dropped during the search.
        for (ShadowActivity.IntentForResult next = shadowOf(controller.get()).getNextStartedActivityForResult(); next != null;
                next = shadowOf(controller.get()).getNextStartedActivityForResult()) {
            // Starts with no component are skipped, because only a class-name match counts.
            if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Hands the closed screen's result back to the page's activity; gives the page's reply. */
    private JSONObject deliver(Activity picker, String before) throws Exception {
        // The picker must have called finish; its result code and result intent are then read from
        // its shadow.
        assertTrue(picker.isFinishing());
        // receiveResult finds the page activity's start that matches the stored request intent and
        // calls its onActivityResult with that request's code.
        shadowOf(controller.get()).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return reply(before);
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at a fixed 1080 by 1920 size so the RecyclerView binds
        // its rows; before a layout pass there is no holder to find at a position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickText(Activity activity, String text) {
        List<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given words, ignoring case.
        // The first match is clicked.
        activity.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no " + text, !found.isEmpty());
        found.get(0).performClick();
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // Checks the condition before each round, for up to 500 rounds of 10 ms plus a looper
        // drain. The last assert checks again and prints what the stub server received.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out; server: " + api.server.received(), condition.getAsBoolean());
    }


    @Test
    public void usersSearchOpensThePeopleSearchWithTheUsersToken() throws Exception {
        // The app's router opens the people search in the browser host, with the signed-in user's token.
        invoke("RenteLixUsersSearch", "{\"request_id\":\"u1\"}");
        // Polls the starts in the same way as started, but builds no activity, because only the
        // intent is checked.
        ShadowActivity.IntentForResult opened = null;
        for (int i = 0; i < 500 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = nextStarted(com.vk.superapp.browser.ui.VkBrowserActivity.class);
            if (opened == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("no search opened; page: " + shadowOf(webView).getLastEvaluatedJavascript(), opened);
        // The browser host gets the fragment to show in the fragment_class extra and that
        // fragment's arguments in the fragment_args bundle.
        assertEquals(com.vk.search.restore.VkRestoreSearchFragment.class.getName(), opened.intent.getStringExtra("fragment_class"));
        // The expected token is the one the auth bridge holds for the signed-in user. It must not
        // be null, or the equality check below would prove nothing.
        String token = ((app.superapp.bridge.DefaultVkConnectAuthBridge) app.superapp.bridge.ServiceLocator.getAuthBridge()).getAuth().accessToken;
        assertNotNull(token);
        assertEquals(token, opened.intent.getBundleExtra("fragment_args").getString("accessToken"));
    }
}
