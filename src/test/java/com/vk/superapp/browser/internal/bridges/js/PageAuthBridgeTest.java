/*
 * Runs the page's sign-in and account bridge calls against the local signed-in server. Each test
 * opens its own page with MiniAppTestPage instead of using the shared base class. Replies are read
 * either through js or by capturing the last script before a user action. The calls covered are
 * community token, exchange token, API calls, opening an app and phone validation. For some of
 * them the test also checks the screens and dialogs they bring up.
 */
package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import app.sdk.api.core.SignedInApiServer;

import com.vk.api.sdk.VK;
import com.vk.auth.VkClientAuthActivity;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.browser.ui.VkBrowserActivity;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The page's auth calls that run the sign-in (community token, exchange token), through the bridge on its WebView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class PageAuthBridgeTest {
    /**
     * Gives the local server and an app context with the user already signed in; every page here
     * is opened against it.
     */
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /**
     * Pairs invoke with reply on the given WebView, labelling a missing reply with the method's
     * name.
     */
    private JSONObject js(WebView webView, String method, String json) throws Exception {
        return MiniAppTestPage.reply(webView, MiniAppPageTest.invoke(webView, method, json), method);
    }

    @Test
    public void communityTokenIsAskedForTheGroupAndClosesThePage() throws Exception {
        // The controller is kept so the test can check whether the page's activity is finishing.
        ActivityController<VkBrowserActivity> controller = MiniAppTestPage.open(api);
        WebView webView = controller.get().getPage().webView;

        // A call without group_id fails, and the request id is echoed so the page can match the
        // failure.
        JSONObject noGroup = js(webView, "RenteLixGetCommunityToken", "{\"app_id\":100,\"scope\":\"messages\",\"request_id\":\"c0\"}");
        assertEquals(noGroup.toString(), "RenteLixGetCommunityTokenFailed", noGroup.getString("type"));
        assertEquals("c0", noGroup.getJSONObject("data").getString("request_id"));
        // An app_id other than the open app's 100 also fails; after both failures the page must
        // still be open.
        JSONObject otherApp = js(webView, "RenteLixGetCommunityToken", "{\"app_id\":5,\"group_id\":7,\"request_id\":\"c1\"}");
        assertEquals(otherApp.toString(), "RenteLixGetCommunityTokenFailed", otherApp.getString("type"));
        assertFalse(controller.get().isFinishing());

        // The scopes sheet names the community (groups.getById); allowed, the token is asked for.
        String before = MiniAppPageTest.invoke(webView, "RenteLixGetCommunityToken", "{\"app_id\":100,\"group_id\":7,\"scope\":\"messages, manage\",\"request_id\":\"c2\"}");
        // Polls up to 500 times for the latest dialog, running the main looper each time, until
        // the scopes dialog shows.
        android.app.Dialog sheet = null;
        for (int i = 0; i < 500 && sheet == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            Thread.sleep(10);
        }
        // The title names the community by its id, which the dialog resolves from the server.
        assertEquals("Community 7 requests access to the community", org.robolectric.Shadows.shadowOf((android.app.AlertDialog) sheet).getTitle().toString());
        ((android.app.AlertDialog) sheet).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // before was captured at the call itself, so the token event fired after the positive
        // button is the one read.
        JSONObject token = MiniAppTestPage.reply(webView, before, "the community token");
        assertEquals(token.toString(), "RenteLixGetCommunityTokenResult", token.getString("type"));
        JSONObject data = token.getJSONObject("data");
        assertTrue(data.toString(), data.getString("access_token").startsWith("token-"));
        // The scope given as "messages, manage" comes back comma-joined without the space.
        assertEquals("messages,manage", data.getString("scope"));
        assertEquals("c2", data.getString("request_id"));
        // Takes the last request to /authorize, or an empty string when there was none, so the
        // assertion message shows what was sent.
        String asked = api.server.received().stream().filter(r -> r.contains("/authorize")).reduce((a, b) -> b).orElse("");
        assertTrue(asked, asked.contains("group_ids=7") && asked.contains("client_id=100"));
        // The app is in no closed group: the page closes once it has the token.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void exchangeTokenWithoutTheTokenIsMissingParams() throws Exception {
        // A fresh page per test keeps earlier scripts from matching as replies.
        WebView webView = MiniAppTestPage.open(api).get().getPage().webView;
        // Without the exchange token in the params the call fails at once, still echoing
        // request_id.
        JSONObject reply = js(webView, "RenteLixAuthByExchangeToken", "{\"user_id\":1,\"request_id\":\"x0\"}");
        assertEquals(reply.toString(), "RenteLixAuthByExchangeTokenFailed", reply.getString("type"));
        assertEquals("x0", reply.getJSONObject("data").getString("request_id"));
    }

    @Test
    public void apiCallErrorComesBackAsTheApisErrorWithTheCallsParams() throws Exception {
        WebView webView = MiniAppTestPage.open(api).get().getPage().webView;
        // An unknown method makes the server answer with an API error; the failure carries it as
        // api_error together with the call's own params.
        JSONObject reply = js(webView, "RenteLixCallAPIMethod", "{\"method\":\"no.suchMethod\",\"params\":{\"q\":\"x\"},\"request_id\":\"e1\"}");
        assertEquals(reply.toString(), "RenteLixCallAPIMethodFailed", reply.getString("type"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals("api_error", data.getString("error_type"));
        assertEquals("e1", data.getString("request_id"));
        JSONObject error = data.getJSONObject("error_data");
        assertEquals(40, error.getInt("error_code"));
        // request_params holds the call's params as key and value pairs, here the single pair q
        // and x.
        assertEquals("q", error.getJSONArray("request_params").getJSONObject(0).getString("key"));
        assertEquals("x", error.getJSONArray("request_params").getJSONObject(0).getString("value"));
    }

    @Test
    public void openAppOpensTheAppOnAScreenOfItsOwn() throws Exception {
        WebView webView = MiniAppTestPage.open(api).get().getPage().webView;
        // Without app_id the call fails and echoes request_id.
        JSONObject missing = js(webView, "RenteLixOpenApp", "{\"request_id\":\"o0\"}");
        assertEquals(missing.toString(), "RenteLixOpenAppFailed", missing.getString("type"));
        assertEquals("o0", missing.getJSONObject("data").getString("request_id"));

        JSONObject reply = js(webView, "RenteLixOpenApp", "{\"app_id\":100,\"request_id\":\"o1\"}");
        assertEquals(reply.toString(), "RenteLixOpenAppResult", reply.getString("type"));
        assertTrue(reply.getJSONObject("data").getBoolean("result"));
        assertEquals("o1", reply.getJSONObject("data").getString("request_id"));
        // A successful open starts a new browser activity whose url extra is the app's own link.
        Intent started = shadowOf((Application) api.context).getNextStartedActivity();
        assertEquals(VkBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://vk.com/app100", started.getStringExtra("url"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void validatePhoneOfAUserWithAPhoneAnswersValidated() throws Exception {
        // The stand-in server's user gets a phone (its user list is the server's own state).
        java.lang.reflect.Field users = stub.server.LocalApiServer.class.getDeclaredField("users");
        // The server's users field is private, so reflection is needed to give the signed-in user
        // a phone before the page opens.
        users.setAccessible(true);
        ((java.util.Map<Long, JSONObject>) users.get(api.server)).get(stub.server.LocalApiServer.USER_ID).put("phone", "+79990000001");
        // The page must open after the phone is set, because the phone is read from the server's
        // user data.
        WebView webView = MiniAppTestPage.open(api).get().getPage().webView;
        JSONObject reply = js(webView, "RenteLixValidatePhone", "{\"request_id\":\"v1\"}");
        assertEquals(reply.toString(), "RenteLixValidatePhoneResult", reply.getString("type"));
        assertTrue(reply.getJSONObject("data").getBoolean("phone_validated"));
        assertEquals("v1", reply.getJSONObject("data").getString("request_id"));
    }

    @Test
    public void validatePhoneToBeConfirmedAnswersValidatedOnceTheCodeIsAccepted() throws Exception {
        // User 2's phone is to be confirmed (the stand-in server's own state).
        api.server.addToken("token-2", 2L);
        // Saving user 2's token makes the app act as user 2, whose phone still has to be
        // confirmed.
        VK.saveAccessToken(api.context, new UserId(2L), "token-2", null, false);
        VkBrowserActivity page = MiniAppTestPage.open(api).get();
        WebView webView = page.getPage().webView;
        // No reply is read here; the call first shows the validation sheet, and the answer comes
        // only after the code is checked.
        MiniAppPageTest.invoke(webView, "RenteLixValidatePhone", "{\"request_id\":\"vp-9\"}");
        ArrayList<View> continueButton = new ArrayList<>();
        // Polls until the sheet tagged PhoneValidationDialog shows a view with the text Continue;
        // findViewsWithText appends matches to the list.
        runUntil(() -> {
            DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PhoneValidationDialog");
            if (sheet != null) {
                sheet.requireDialog().getWindow().getDecorView().findViewsWithText(continueButton, "Continue", View.FIND_VIEWS_WITH_TEXT);
            }
            return !continueButton.isEmpty();
        });
        continueButton.get(0).performClick();
        // A one-element array lets the lambda store the started intent, since locals used in
        // lambdas must be effectively final.
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf((Application) api.context).getNextStartedActivity()) != null);
        // The auth host is built from the intent the Continue click started, because Robolectric
        // does not launch activities itself.
        VkClientAuthActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, started[0]).setup().get();
        // Runs the pending main-looper work so the SMS_CHECK fragment is attached and has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View check = auth.getSupportFragmentManager().findFragmentByTag("SMS_CHECK").requireView();

        ((TextView) check.findViewById(R.id.vk_check_code)).setText(api.server.auth.lastCode("+79007654321"));
        // Captured just before the check is submitted, so the validation result fired afterwards
        // is the reply read.
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        check.findViewById(R.id.vk_check_continue).performClick();
        JSONObject reply = MiniAppTestPage.reply(webView, before, "the validation's answer");
        assertEquals(reply.toString(), "RenteLixValidatePhoneResult", reply.getString("type"));
        assertTrue(reply.getJSONObject("data").getBoolean("phone_validated"));
        assertEquals("vp-9", reply.getJSONObject("data").getString("request_id"));
        // The check was the auth host's only screen: the host closes, back to the page.
        assertTrue(auth.isFinishing());
    }
}
