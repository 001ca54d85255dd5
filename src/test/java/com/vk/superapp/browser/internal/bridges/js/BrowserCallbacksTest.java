/*
 * Drives a mini app page's bridge methods as its script would, then checks the JSON event sent
 * back and the state left on the app and on the local API server. Most tests call a method, answer
 * the dialog or sheet it opens by clicking a button, and then read the reply. Success comes back
 * as a ...Result event; failure comes back as a ...Failed event whose data echoes the request_id
 * and, on a denial, holds "User denied". The dialog handled earlier is passed to each lookup so
 * the old dialog can be told apart from the new one. Several tests repeat a call to show that an
 * earlier choice (notifications on, a granted scope, auto-buy) makes the dialog unnecessary.
 */
package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.my.mygamesapp.DeviceStartedApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A mini app's page calls the boxes, menu and permission methods of the bridge on its WebView
 * (notifications, favourites, scopes ...) and reads the replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class BrowserCallbacksTest extends MiniAppPageTest {
    /** The dialog the page's call brought up. */
    private android.app.AlertDialog dialogShown(android.app.Dialog old) throws Exception {
        // The cast throws ClassCastException if the shown dialog is not a platform AlertDialog,
        // such as the appcompat one the request box uses.
        return (android.app.AlertDialog) anyDialogShown(old);
    }

    private JsVkBrowserBridge bridge() {
        // Looked up through the controller's activity on every call rather than kept in a field,
        // so assertions see the page shown at that moment.
        return controller.get().getPage().bridge;
    }

    @Test
    public void notificationsDeniedByTheDialogAllowedByTheUserAndTurnedOff() throws Exception {
        // Deny in the app's router's dialog: the page hears USER_DENIED.
        String before = invoke("RenteLixAllowNotifications", "{\"request_id\":\"n1\"}");
        // Null is passed because no dialog has been handled yet in this test.
        android.app.AlertDialog dialog = dialogShown(null);
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // The reply is read only after the click, since the page's answer depends on which button
        // was pressed.
        JSONObject denied = reply(before);
        assertEquals("RenteLixAllowNotificationsFailed", denied.getString("type"));
        assertEquals("n1", denied.getJSONObject("data").getString("request_id"));
        assertTrue(denied.toString().contains("User denied"));

        // The user allows: the server turns them on, the app goes into the user's menu.
        before = invoke("RenteLixAllowNotifications", "{\"request_id\":\"n2\"}");
        // The denied dialog is handed over as the old one, so the allow button is pressed on the
        // newly shown dialog.
        dialogShown(dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject allowed = reply(before);
        assertEquals("RenteLixAllowNotificationsResult", allowed.getString("type"));
        assertTrue(allowed.getJSONObject("data").getBoolean("result"));
        assertEquals("n2", allowed.getJSONObject("data").getString("request_id"));
        // The method list the server received is searched as text for apps.allowNotifications.
        assertTrue(api.server.received().toString().contains("apps.allowNotifications"));
        // The later state is not there at once: this loop polls o_3 up to 500 times, sleeping 10
        // ms and draining the main looper each time. That caps the wait at about 5 seconds before
        // the assertions below run.
        for (int i = 0; i < 500 && !bridge().browserView.dataProvider.getApp().o_3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server must now list app 100 in the signed-in user's menu.
        assertTrue(api.server.browserCallbacks.inMenu(100L, stub.server.LocalApiServer.USER_ID));
        assertTrue(bridge().browserView.v.notificationsAllowed);

        // Asked again, they are on already: answered without a dialog.
        assertEquals("RenteLixAllowNotificationsResult", js("RenteLixAllowNotifications", "{\"request_id\":\"n3\"}").getString("type"));

        // Turning notifications off also needs no dialog, and it must clear the
        // notificationsAllowed flag that the earlier allow set.
        JSONObject off = js("RenteLixDenyNotifications", "{\"request_id\":\"n4\"}");
        assertEquals("RenteLixDenyNotificationsResult", off.getString("type"));
        assertEquals("n4", off.getJSONObject("data").getString("request_id"));
        assertFalse(bridge().browserView.v.notificationsAllowed);
    }

    @Test
    public void addToFavoritesPutsTheAppIntoTheUsersMenu() throws Exception {
        JSONObject event = js("RenteLixAddToFavorites", "{\"request_id\":\"f1\"}");
        // The whole event is used as the assertion message, so a failure prints what actually came
        // back.
        assertEquals(event.toString(), "RenteLixAddToFavoritesResult", event.getString("type"));
        assertTrue(event.getJSONObject("data").getBoolean("result"));
        assertEquals("f1", event.getJSONObject("data").getString("request_id"));
        assertTrue(bridge().browserView.dataProvider.getApp().isFavorite);
        assertTrue(api.server.browserCallbacks.inMenu(100L, stub.server.LocalApiServer.USER_ID));
    }

    @Test
    public void groupInfoFlashInfoAndLaunchParamsAnswerThePage() throws Exception {
        // The server answers group_id 7 with the name "Community 7", so the name shows that the id
        // reached it.
        JSONObject group = js("RenteLixGetGroupInfo", "{\"group_id\":7,\"request_id\":\"g1\"}");
        assertEquals(group.toString(), "RenteLixGetGroupInfoResult", group.getString("type"));
        assertEquals("Community 7", group.getJSONObject("data").getString("name"));
        assertEquals("g1", group.getJSONObject("data").getString("request_id"));

        JSONObject flash = js("RenteLixFlashGetInfo", "{\"request_id\":\"t1\"}");
        assertEquals(flash.toString(), "RenteLixFlashGetInfoResult", flash.getString("type"));
        // The flash level must be exactly 0.0, hence the zero tolerance.
        assertEquals(0.0, flash.getJSONObject("data").getDouble("level"), 0.0);
        assertEquals("t1", flash.getJSONObject("data").getString("request_id"));

        // The launch the server made when the page opened (apps.getEmbeddedUrl).
        JSONObject launch = js("RenteLixGetLaunchParams", "{\"request_id\":\"p1\"}");
        assertEquals(launch.toString(), "RenteLixGetLaunchParamsResult", launch.getString("type"));
        // The launch parameters must name app 100 and the signed-in user id that the server
        // issued.
        assertEquals(100L, launch.getJSONObject("data").getLong("app_id"));
        assertEquals(stub.server.LocalApiServer.USER_ID, launch.getJSONObject("data").getLong("user_id"));
        assertEquals("p1", launch.getJSONObject("data").getString("request_id"));
    }

    @Test
    public void authTokenScopesSheetDeniedThenAllowed() throws Exception {
        // The same params are reused in each round, with the request_id swapped by string replace
        // (s1, then s2, then s3).
        String params = "{\"app_id\":100,\"scope\":\"friends\",\"request_id\":\"s1\"}";
        String before = invoke("RenteLixGetAuthToken", params);
        android.app.AlertDialog sheet = dialogShown(null);
        // The sheet's title names the requesting app, Quiz.
        assertEquals("Quiz requests access", shadowOf(sheet).getTitle().toString());
        sheet.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        JSONObject denied = reply(before);
        assertEquals("RenteLixGetAuthTokenFailed", denied.getString("type"));
        assertEquals("s1", denied.getJSONObject("data").getString("request_id"));
        assertTrue(denied.toString().contains("User denied"));

        before = invoke("RenteLixGetAuthToken", params.replace("s1", "s2"));
        sheet = dialogShown(sheet);
        // The friends scope is shown as a checkbox that starts checked, so pressing allow grants
        // it without touching the box.
        android.widget.CheckBox friends = sheet.findViewById(com.my.mygamesapp.R.id.scope);
        assertEquals("Access to your friends list", friends.getText().toString());
        assertTrue(friends.isChecked());
        sheet.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject token = reply(before);
        assertEquals(token.toString(), "RenteLixGetAuthTokenResult", token.getString("type"));
        // The token event echoes the granted scope, friends.
        assertEquals("friends", token.getJSONObject("data").getString("scope"));
        assertEquals("s2", token.getJSONObject("data").getString("request_id"));

        // Allowed once, the scope is asked for no more.
        JSONObject again = js("RenteLixGetAuthToken", params.replace("s1", "s3"));
        assertEquals("RenteLixGetAuthTokenResult", again.getString("type"));
        // The latest dialog is still the sheet from the second round, which proves the third call
        // opened no new one.
        assertTrue(((android.app.Dialog) sheet) == org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void pageBackOnScreenGetsViewRestore() throws Exception {
        // Saved before the pause so the replies produced by resuming can be told apart from
        // scripts run earlier.
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        // Pausing and resuming the activity takes the page off screen and brings it back.
        controller.pause().resume();
        JSONObject event = reply(before);
        // After the main looper drains, the last evaluated script must carry the restore event.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript(),
                shadowOf(webView).getLastEvaluatedJavascript().contains("\"type\":\"RenteLixViewRestore\""));
        // The first event after the saved script may be a fragment change or the restore itself,
        // so both types are accepted.
        assertTrue(event.getString("type").equals("RenteLixChangeFragment") || event.getString("type").equals("RenteLixViewRestore"));
    }

    @Test
    public void requestBoxDeniedThenAllowedSendsTheRequest() throws Exception {
        // Without a uid the request box fails at once and shows no dialog.
        JSONObject missing = js("RenteLixShowRequestBox", "{\"message\":\"Play\",\"request_id\":\"r0\"}");
        assertEquals("RenteLixShowRequestBoxFailed", missing.getString("type"));
        assertEquals("r0", missing.getJSONObject("data").getString("request_id"));

        String params = "{\"uid\":2,\"message\":\"Play with me\",\"requestKey\":\"k1\",\"request_id\":\"r1\"}";
        String before = invoke("RenteLixShowRequestBox", params);
        // This box is an androidx AlertDialog, not the platform class that dialogShown casts to,
        // so anyDialogShown is used directly.
        androidx.appcompat.app.AlertDialog box = (androidx.appcompat.app.AlertDialog) anyDialogShown(null);
        box.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        JSONObject denied = reply(before);
        assertEquals("RenteLixShowRequestBoxFailed", denied.getString("type"));
        assertEquals("r1", denied.getJSONObject("data").getString("request_id"));
        assertTrue(denied.toString().contains("User denied"));

        before = invoke("RenteLixShowRequestBox", params.replace("r1", "r2"));
        box = (androidx.appcompat.app.AlertDialog) anyDialogShown(box);
        box.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject sent = reply(before);
        assertEquals(sent.toString(), "RenteLixShowRequestBoxResult", sent.getString("type"));
        assertTrue(sent.getJSONObject("data").getBoolean("success"));
        assertEquals("r2", sent.getJSONObject("data").getString("request_id"));
        // Each request is printed as appId/fromUser->toUser key: message. The single entry
        // therefore reads app 100, the signed-in user sending to uid 2, with key k1 and text "Play
        // with me".
        assertEquals("[100/" + stub.server.LocalApiServer.USER_ID + "->2 k1: Play with me]", api.server.browserCallbacks.requests.toString());
    }

    @Test
    public void sendPayloadHandsThePayloadToTheCommunity() throws Exception {
        // Without a group_id the payload is refused at once.
        JSONObject missing = js("RenteLixSendPayload", "{\"payload\":{\"a\":1},\"request_id\":\"p0\"}");
        assertEquals("RenteLixSendPayloadFailed", missing.getString("type"));
        assertEquals("p0", missing.getJSONObject("data").getString("request_id"));

        JSONObject sent = js("RenteLixSendPayload", "{\"group_id\":7,\"payload\":{\"a\":1},\"request_id\":\"p1\"}");
        assertEquals(sent.toString(), "RenteLixSendPayloadResult", sent.getString("type"));
        assertTrue(sent.getJSONObject("data").getBoolean("result"));
        assertEquals("p1", sent.getJSONObject("data").getString("request_id"));
        // Each payload is printed as appId/user->group: payload, here group 7 with {"a":1}.
        assertEquals("[100/" + stub.server.LocalApiServer.USER_ID + "->7: {\"a\":1}]", api.server.browserCallbacks.payloads.toString());
    }

    /** The order box's sheet (a bottom sheet) the page's call brought up. */
    private android.app.Dialog orderBox(android.app.Dialog old) throws Exception {
        // The buy button tells an order sheet apart from other dialogs, such as the failed sheet
        // that follows an unpaid order.
        android.app.Dialog sheet = anyDialogShown(old);
        assertNotNull("not the order box", sheet.findViewById(com.my.mygamesapp.R.id.buy_button));
        return sheet;
    }

    @Test
    public void orderBoxDeniedUnpaidThenBoughtAndBoughtAgainByAutoBuy() throws Exception {
        // Without an item the order box fails before any sheet opens.
        JSONObject missing = js("RenteLixShowOrderBox", "{\"type\":\"item\",\"request_id\":\"o0\"}");
        assertEquals("RenteLixShowOrderBoxFailed", missing.getString("type"));
        assertEquals("o0", missing.getJSONObject("data").getString("request_id"));

        // Item coins has to be registered for app 100 before an order for it can open a sheet.
        api.server.browserCallbacks.addItem(100L, "coins", "100 coins", 5);
        String params = "{\"type\":\"item\",\"item\":\"coins\",\"request_id\":\"o1\"}";
        String before = invoke("RenteLixShowOrderBox", params);
        android.app.Dialog box = orderBox(null);
        box.findViewById(com.my.mygamesapp.R.id.dismiss_button).performClick();
        JSONObject denied = reply(before);
        assertEquals("RenteLixShowOrderBoxFailed", denied.getString("type"));
        assertEquals("o1", denied.getJSONObject("data").getString("request_id"));
        assertTrue(denied.toString().contains("User denied"));

        // The user has no votes: the stand-in answers unpaid (not enough votes) and the failed sheet shows.
        before = invoke("RenteLixShowOrderBox", params.replace("o1", "o2"));
        box = orderBox(box);
        // With no votes the buy is answered as unpaid, and a Failed event reaches the page.
        box.findViewById(com.my.mygamesapp.R.id.buy_button).performClick();
        JSONObject unpaid = reply(before);
        assertEquals(unpaid.toString(), "RenteLixShowOrderBoxFailed", unpaid.getString("type"));
        assertEquals("o2", unpaid.getJSONObject("data").getString("request_id"));
        // The failed sheet is looked up after the unpaid box. It has no buy button, so it is not
        // another order box.
        android.app.Dialog failed = anyDialogShown(box);
        org.junit.Assert.assertNull("the failed sheet, not a box", failed.findViewById(com.my.mygamesapp.R.id.buy_button));

        // The user gets 10 votes, and the third order, for the same item, succeeds.
        api.server.browserCallbacks.setVotes(stub.server.LocalApiServer.USER_ID, 10);
        before = invoke("RenteLixShowOrderBox", params.replace("o1", "o3"));
        box = orderBox(failed);
        // Auto-buy is checked before buying; that is what lets the fourth order skip the box.
        box.findViewById(com.my.mygamesapp.R.id.auto_buy_check_container).performClick();
        box.findViewById(com.my.mygamesapp.R.id.buy_button).performClick();
        JSONObject bought = reply(before);
        assertEquals(bought.toString(), "RenteLixShowOrderBoxResult", bought.getString("type"));
        assertTrue(bought.getJSONObject("data").getBoolean("success"));
        assertEquals("o3", bought.getJSONObject("data").getString("request_id"));

        // Auto-buy checked: the next order is confirmed without the box.
        JSONObject again = js("RenteLixShowOrderBox", params.replace("o1", "o4"));
        assertEquals(again.toString(), "RenteLixShowOrderBoxResult", again.getString("type"));
        assertEquals("o4", again.getJSONObject("data").getString("request_id"));
        // The fourth order must still have been confirmed with the server through
        // orders.confirmOrder.
        assertTrue(api.server.received().toString().contains("orders.confirmOrder"));
    }

    @Test
    public void leaderboardWithoutPlayersIsInvalidWithPlayersShownUntilClosed() throws Exception {
        // Without user_result the leaderboard fails at once.
        JSONObject missing = js("RenteLixShowLeaderBoardBox", "{\"request_id\":\"l0\"}");
        assertEquals("RenteLixShowLeaderBoardBoxFailed", missing.getString("type"));
        assertEquals("l0", missing.getJSONObject("data").getString("request_id"));

        // Nobody has played yet: the leaderboard is empty and the page hears INVALID_PARAMS.
        JSONObject empty = js("RenteLixShowLeaderBoardBox", "{\"user_result\":30,\"request_id\":\"l1\"}");
        assertEquals("RenteLixShowLeaderBoardBoxFailed", empty.getString("type"));
        assertEquals("l1", empty.getJSONObject("data").getString("request_id"));
        assertTrue(empty.toString(), empty.toString().contains("Invalid params"));

        // Two players are stored for app 100: the signed-in user with 30 and user 2 with 50.
        api.server.browserCallbacks.setScore(100L, stub.server.LocalApiServer.USER_ID, 30, 0);
        api.server.browserCallbacks.setScore(100L, 2L, 50, 0);
        String before = invoke("RenteLixShowLeaderBoardBox", "{\"user_result\":30,\"request_id\":\"l2\"}");
        android.app.Dialog board = anyDialogShown(null);
        androidx.recyclerview.widget.RecyclerView rows = findRecycler(board.getWindow().getDecorView());
        // The header, the two players and the invite row.
        assertEquals(4, rows.getAdapter().getItemCount());
        // The sheet's button (the label's frame) closes it.
        ((android.view.View) board.findViewById(com.my.mygamesapp.R.id.leaderboard_button).getParent()).performClick();
        // The box answers only once it is closed, so the reply is read after the click on the
        // button's parent.
        JSONObject closed = reply(before);
        assertEquals(closed.toString(), "RenteLixShowLeaderBoardBoxResult", closed.getString("type"));
        assertTrue(closed.getJSONObject("data").getBoolean("result"));
        assertEquals("l2", closed.getJSONObject("data").getString("request_id"));
    }

    /**
     * A depth-first search that checks the view itself before its children and returns the first
     * RecyclerView found in child order. It returns null when the tree has none, so a missing list
     * fails as a NullPointerException at the caller.
     */
    private static androidx.recyclerview.widget.RecyclerView findRecycler(android.view.View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shareOpensTheShareSheetAndAnswersItsResult() throws Exception {
        // Params that are not JSON fail without opening a sheet.
        JSONObject bad = js("RenteLixShare", "not json");
        assertEquals("RenteLixShareFailed", bad.getString("type"));

        String before = invoke("RenteLixShare", "{\"link\":\"https://vk.com/app100#level2\",\"request_id\":\"s1\"}");
        // Draining the main looper lets the chooser activity be started before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity activity = shadowOf(controller.get());
        org.robolectric.shadows.ShadowActivity.IntentForResult sheet = activity.getNextStartedActivityForResult();
        assertNotNull("no share sheet", sheet);
        assertEquals(Intent.ACTION_CHOOSER, sheet.intent.getAction());
        Intent send = sheet.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://vk.com/app100#level2", send.getStringExtra(Intent.EXTRA_TEXT));
        // The chooser's RESULT_OK comes back to the page as a share of type other.
        activity.receiveResult(sheet.intent, android.app.Activity.RESULT_OK, null);
        JSONObject shared = reply(before);
        assertEquals(shared.toString(), "RenteLixShareResult", shared.getString("type"));
        assertEquals("other", shared.getJSONObject("data").getString("type"));
        assertEquals("s1", shared.getJSONObject("data").getString("request_id"));

        // The user backs out of the sheet: the page hears an error.
        before = invoke("RenteLixShare", "{\"request_id\":\"s2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        sheet = activity.getNextStartedActivityForResult();
        assertEquals("https://vk.com/app100", ((Intent) sheet.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Backing out is RESULT_CANCELED, which the page hears as ShareFailed.
        activity.receiveResult(sheet.intent, android.app.Activity.RESULT_CANCELED, null);
        JSONObject failed = reply(before);
        assertEquals("RenteLixShareFailed", failed.getString("type"));
        assertEquals("s2", failed.getJSONObject("data").getString("request_id"));
    }

    @Test
    public void subscriptionCancelKeptThenCancelledAndResumed() throws Exception {
        // Without a subscription_id the box fails at once.
        JSONObject missing = js("RenteLixShowSubscriptionBox", "{\"action\":\"cancel\",\"request_id\":\"c0\"}");
        assertEquals("RenteLixShowSubscriptionBoxFailed", missing.getString("type"));
        assertEquals("c0", missing.getJSONObject("data").getString("request_id"));

        // The signed-in user gets subscription 5 of app 100, named Premium in the app Quiz; the
        // sheet title quotes both names.
        api.server.browserCallbacks.addSubscription(100L, stub.server.LocalApiServer.USER_ID, 5, "Premium", "Quiz", 10);
        String params = "{\"action\":\"cancel\",\"subscription_id\":5,\"request_id\":\"c1\"}";
        String before = invoke("RenteLixShowSubscriptionBox", params);
        android.app.Dialog sheet = anyDialogShown(null);
        assertEquals("Cancel the subscription “Premium” in Quiz?",
                ((android.widget.TextView) sheet.findViewById(com.my.mygamesapp.R.id.title)).getText().toString());
        sheet.findViewById(com.my.mygamesapp.R.id.dismiss_button).performClick();
        JSONObject kept = reply(before);
        assertEquals("RenteLixShowSubscriptionBoxFailed", kept.getString("type"));
        assertEquals("c1", kept.getJSONObject("data").getString("request_id"));
        assertTrue(kept.toString().contains("User denied"));

        before = invoke("RenteLixShowSubscriptionBox", params.replace("c1", "c2"));
        sheet = anyDialogShown(sheet);
        // The confirm-cancel button, not dismiss, is what cancels the subscription.
        sheet.findViewById(com.my.mygamesapp.R.id.confirm_cancel_button).performClick();
        JSONObject cancelled = reply(before);
        assertEquals(cancelled.toString(), "RenteLixShowSubscriptionBoxResult", cancelled.getString("type"));
        assertEquals("c2", cancelled.getJSONObject("data").getString("request_id"));
        // Subscriptions are keyed appId/userId/subscriptionId, which here is 100, the signed-in
        // user, then 5.
        String key = "100/" + stub.server.LocalApiServer.USER_ID + "/5";
        assertEquals("cancelled", api.server.browserCallbacks.subscriptions.get(key).getString("status"));

        // Resume needs no sheet and sets the status back to active.
        JSONObject resumed = js("RenteLixShowSubscriptionBox", params.replace("cancel", "resume").replace("c1", "c3"));
        assertEquals(resumed.toString(), "RenteLixShowSubscriptionBoxResult", resumed.getString("type"));
        assertEquals("active", api.server.browserCallbacks.subscriptions.get(key).getString("status"));

        // A subscription the user does not have: the server's error reaches the page.
        JSONObject unknown = js("RenteLixShowSubscriptionBox", "{\"action\":\"resume\",\"subscription_id\":9,\"request_id\":\"c4\"}");
        assertEquals("RenteLixShowSubscriptionBoxFailed", unknown.getString("type"));
        assertEquals("c4", unknown.getJSONObject("data").getString("request_id"));
    }
}
