/*
 * Covers a mini app page's home-screen and subscription-creation calls, and the app that a pinned
 * shortcut opens. Adding to the home screen goes through a dialog: cancelling it gives a Failed
 * event, and confirming pins one shortcut for app 100 whose intent carries the app id. A
 * ShortcutActivity started with that id hosts a VkBrowserFragment whose page answers user info.
 * Creating a subscription shows an offer sheet that fails when dismissed; once the user is marked
 * as paying, confirming it reaches the server and adds one subscription.
 */
package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.webkit.WebView;

import com.my.mygamesapp.DeviceStartedApp;
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutActivity;
import com.vk.superapp.browser.ui.MiniAppPage;
import com.vk.superapp.browser.ui.VkBrowserFragment;


import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A mini app's page asks for a home-screen shortcut (whose app opens with its bridge) and for a new subscription through the bridge on its WebView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class HomeScreenAndSubscriptionTest extends MiniAppPageTest {
    @Test
    public void addToHomeScreenDismissedThenPinnedWhenTheUserAllows() throws Exception {
        // The app's router asks; the user closes its dialog: the page hears user denied.
        String before = invoke("RenteLixAddToHomeScreen", "{\"request_id\":\"h1\"}");
        // cancel() closes the dialog without any button, and the page hears that as a failure too.
        homeScreenDialog().cancel();
        JSONObject dismissed = reply(before);
        assertEquals("RenteLixAddToHomeScreenFailed", dismissed.getString("type"));
        assertEquals("h1", dismissed.getJSONObject("data").getString("request_id"));

        before = invoke("RenteLixAddToHomeScreen", "{\"request_id\":\"h2\"}");
        homeScreenDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject added = reply(before);
        assertEquals(added.toString(), "RenteLixAddToHomeScreenResult", added.getString("type"));
        assertTrue(added.getJSONObject("data").getBoolean("result"));
        assertEquals("h2", added.getJSONObject("data").getString("request_id"));

        // The shortcut manager's pinned list must now hold exactly one shortcut.
        List<ShortcutInfo> pinned = api.context.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        // The id starts with the web_app_ prefix followed by app id 100 and an underscore, with
        // more characters after it.
        assertTrue(pinned.get(0).getId(), pinned.get(0).getId().startsWith("web_app_100_"));
        assertEquals("Quiz", pinned.get(0).getShortLabel().toString());
        // The default 0 is returned when the extra is missing, so reading 100 shows the app id was
        // put on the intent.
        assertEquals(100L, pinned.get(0).getIntent().getLongExtra("app_id", 0L));
    }

    @Test
    public void aPinnedShortcutsAppAnswersItsPageMethods() throws Exception {
        // The intent a pinned shortcut carries: the ShortcutActivity plus app id 100.
        android.content.Intent shortcut = new android.content.Intent(api.context, ShortcutActivity.class).putExtra("app_id", 100L);
        // setup() takes the activity through its lifecycle up to resumed and visible.
        ShortcutActivity activity = org.robolectric.Robolectric.buildActivity(ShortcutActivity.class, shortcut).setup().get();
        // The fragment is looked up in its container on every call, because it and its page appear
        // only after the activity has started.
        java.util.function.Supplier<VkBrowserFragment> shown = () ->
                (VkBrowserFragment) activity.getSupportFragmentManager().findFragmentById(com.my.mygamesapp.R.id.vk_miniapp_container_id);
        // Waits until both the fragment and its page exist before either is used.
        com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil(() -> shown.get() != null && shown.get().getPage() != null);
        VkBrowserFragment fragment = shown.get();
        WebView page = fragment.getPage().webView;
        JSONObject user = MiniAppTestPage.reply(page, invoke(page, "RenteLixGetUserInfo", "{\"request_id\":\"u1\"}"), "the shortcut's page");
        assertEquals(user.toString(), "RenteLixGetUserInfoResult", user.getString("type"));
        assertEquals("testuser", user.getJSONObject("data").getString("screen_name"));
        // The page's app id must be the 100 carried on the shortcut intent.
        assertEquals(100L, fragment.getPage().getAppId());
    }

    /** The app's router's dialog for the shortcut, shown over the page. */
    private android.app.AlertDialog homeScreenDialog() {
        // Draining the main looper lets the dialog posted by the bridge call be shown before it is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The message is the dialog's string form, so a failure shows what was found when it is
        // null, not an AlertDialog, or not showing.
        assertTrue(String.valueOf(dialog), dialog instanceof android.app.AlertDialog && dialog.isShowing());
        return (android.app.AlertDialog) dialog;
    }

    @Test
    public void subscriptionCreateSheetDismissedThenConfirmed() throws Exception {
        // An offer with item premium, titled Premium, is registered for app 100 named Quiz; the
        // sheet's title shows that name.
        api.server.subscriptionOffers.addOffer(100L, "Quiz", "premium", "Premium", 10, 30);
        String params = "{\"action\":\"create\",\"item\":\"premium\",\"request_id\":\"s1\"}";
        Object bridge = shadowOf(webView).getJavascriptInterface(MiniAppPage.JS_INTERFACE_NAME);
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        // Called by reflection right after the last script is saved, so the reply read next is the
        // one this call produced.
        bridge.getClass().getMethod("RenteLixShowSubscriptionBox", String.class).invoke(bridge, params);
        android.app.Dialog sheet = anyDialogShown(null);
        assertEquals("Premium", ((android.widget.TextView) sheet.findViewById(com.my.mygamesapp.R.id.title)).getText().toString());
        sheet.findViewById(com.my.mygamesapp.R.id.dismiss_button).performClick();
        JSONObject denied = MiniAppTestPage.reply(webView, before, "the dismissed sheet");
        assertEquals("RenteLixShowSubscriptionBoxFailed", denied.getString("type"));
        assertEquals("s1", denied.getJSONObject("data").getString("request_id"));
        assertTrue(denied.toString().contains("User denied"));

        // The billing stand-in lets this user pay: confirmed, the subscription is the user's.
        api.server.subscriptionOffers.markPaying(stub.server.LocalApiServer.USER_ID);
        // The script is saved again so the second reply is not mistaken for the first.
        before = shadowOf(webView).getLastEvaluatedJavascript();
        bridge.getClass().getMethod("RenteLixShowSubscriptionBox", String.class).invoke(bridge, params.replace("s1", "s2"));
        anyDialogShown(sheet).findViewById(com.my.mygamesapp.R.id.confirm_button).performClick();
        JSONObject created = MiniAppTestPage.reply(webView, before, "the confirmed sheet");
        assertEquals(created.toString(), "RenteLixShowSubscriptionBoxResult", created.getString("type"));
        assertEquals("s2", created.getJSONObject("data").getString("request_id"));
        // Confirming must send orders.confirmSubscription to the server and leave exactly one
        // subscription stored.
        assertTrue(api.server.received().toString().contains("orders.confirmSubscription"));
        assertEquals(1, api.server.browserCallbacks.subscriptions.size());
    }
}
