package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.my.mygamesapp.DeviceStartedApp;
import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;
import app.superapp.bridge.BrowserOpener;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.SuperappApiConfig;

import com.vk.superapp.browser.ui.MiniAppPage;
import com.vk.superapp.browser.ui.VkBrowserActivity;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A mini app's page calls the bridge that the browser added to its WebView, and reads the replies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class MiniAppBridgeTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    private ActivityController<VkBrowserActivity> controller;
    private WebView webView;

    @Before
    public void openApp() throws Exception {
        ServiceLocator.api = new SuperappApiConfig();
        ApiHosts.oauthHost = api.server.baseUrl();
        api.server.addApp(100L, "Quiz", "https://apps.example/quiz");
        new BrowserOpener().openUrl(api.context, Uri.parse("https://vk.com/app100"));
        Intent started = shadowOf((Application) api.context).getNextStartedActivity();
        controller = Robolectric.buildActivity(VkBrowserActivity.class, started).setup();
        for (int i = 0; i < 500 && controller.get().getPage() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        webView = controller.get().getPage().webView;
    }

    /**
     * Calls a method of the interface the page finds under the browser's name, as the page's
     * script does, and gives the detail of the RenteLixEvent fired in the page in reply.
     */
    private JSONObject js(String method, String json) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(MiniAppPage.JS_INTERFACE_NAME);
        assertNotNull("no interface on the page", bridge);
        Method call = bridge.getClass().getMethod(method, String.class);
        assertNotNull(call.getAnnotation(JavascriptInterface.class));
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        call.invoke(bridge, json);
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            if (script != null && !script.equals(before)) {
                String prefix = "window.dispatchEvent(new CustomEvent('RenteLixEvent', ";
                assertTrue(script, script.startsWith(prefix));
                return new JSONObject(script.substring(prefix.length(), script.length() - 3)).getJSONObject("detail");
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no reply to " + method);
    }

    @Test
    public void storageSetGetAndKeysThroughThePage() throws Exception {
        JSONObject set = js("RenteLixStorageSet", "{\"key\":\"score\",\"value\":\"42\",\"app_id\":100,\"request_id\":\"r1\"}");
        assertEquals("RenteLixStorageSetResult", set.getString("type"));
        assertTrue(set.getJSONObject("data").getBoolean("result"));
        assertEquals("r1", set.getJSONObject("data").getString("request_id"));

        JSONObject get = js("RenteLixStorageGet", "{\"keys\":[\"score\"],\"app_id\":100,\"request_id\":\"r2\"}");
        assertEquals("RenteLixStorageGetResult", get.getString("type"));
        assertTrue(get.toString(), get.getJSONObject("data").toString().contains("42"));

        JSONObject keys = js("RenteLixStorageGetKeys", "{\"app_id\":100,\"count\":10,\"offset\":0,\"request_id\":\"r3\"}");
        assertEquals("RenteLixStorageGetKeysResult", keys.getString("type"));
        assertTrue(keys.toString(), keys.getJSONObject("data").toString().contains("score"));
    }

    @Test
    public void emailOfAnAppThatHoldsTheEmailPermissionComesSigned() throws Exception {
        MiniAppPage page = controller.get().getPage();
        app.browser.permissions.AppPermissionsHandler permissions = page.getPermissionsHandler();
        // The handler fetches the app's permissions when the page opens, and that answer replaces
        // the granted list: let it land first, or a grant made meanwhile is dropped again.
        for (int i = 0; i < 500 && permissions.permissionsResponse == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the page's permissions never came", permissions.permissionsResponse);
        assertEquals(Boolean.TRUE, SignedInApiServer.await(permissions.requestPermission(
                com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler.Permissions.EMAIL)));

        JSONObject reply = js("RenteLixGetEmail", "{\"request_id\":\"e1\"}");
        assertEquals("RenteLixGetEmailResult", reply.getString("type"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals("testuser@example.com", data.getString("email"));
        assertEquals(64, data.getString("sign").length());
        assertEquals("e1", data.getString("request_id"));
    }

    @Test
    public void authTokenAndUserInfoOfTheSignedInUser() throws Exception {
        api.server.browserCallbacks.grant(java.util.Map.of("app_id", "100", "scope", "friends"));
        JSONObject token = js("RenteLixGetAuthToken", "{\"app_id\":100,\"scope\":\"friends\",\"request_id\":\"t1\"}");
        assertEquals(token.toString(), "RenteLixGetAuthTokenResult", token.getString("type"));
        assertTrue(token.toString(), token.getJSONObject("data").getString("access_token").startsWith("token-"));
        assertEquals("friends", token.getJSONObject("data").getString("scope"));
        assertEquals("t1", token.getJSONObject("data").getString("request_id"));

        JSONObject missing = js("RenteLixGetAuthToken", "{\"scope\":\"friends\",\"request_id\":\"t2\"}");
        assertEquals("RenteLixGetAuthTokenFailed", missing.getString("type"));
        assertEquals("t2", missing.getJSONObject("data").getString("request_id"));

        JSONObject user = js("RenteLixGetUserInfo", "{\"request_id\":\"u1\"}");
        assertEquals(user.toString(), "RenteLixGetUserInfoResult", user.getString("type"));
        assertEquals("testuser", user.getJSONObject("data").getString("screen_name"));
        assertEquals("u1", user.getJSONObject("data").getString("request_id"));
    }

    @Test
    public void callApiMethodGivesTheMethodsResponse() throws Exception {
        JSONObject reply = js("RenteLixCallAPIMethod", "{\"method\":\"users.get\",\"params\":{\"user_ids\":\"1\"},\"request_id\":\"a1\"}");
        assertEquals("RenteLixCallAPIMethodResult", reply.getString("type"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals("testuser", data.getJSONArray("response").getJSONObject(0).getString("screen_name"));
        assertEquals("a1", data.getString("request_id"));
    }

    @Test
    public void copyTextSetsTheClipboard() throws Exception {
        JSONObject reply = js("RenteLixCopyText", "{\"text\":\"hello\",\"request_id\":\"c1\"}");
        assertEquals("RenteLixCopyTextResult", reply.getString("type"));
        ClipboardManager clipboard = (ClipboardManager) api.context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tapticImpactVibratesTheDevice() throws Exception {
        JSONObject reply = js("RenteLixTapticImpactOccurred", "{\"style\":\"heavy\",\"request_id\":\"t1\"}");
        assertEquals("RenteLixTapticImpactOccurredResult", reply.getString("type"));
        android.os.Vibrator vibrator = (android.os.Vibrator) api.context.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void aHandlersErrorReachesThePageWithItsRequestId() throws Exception {
        JSONObject reply = js("RenteLixStorageSet", "{\"value\":\"42\",\"app_id\":100,\"request_id\":\"bad-1\"}");
        assertEquals("RenteLixStorageSetFailed", reply.getString("type"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals("bad-1", data.getString("request_id"));
        assertEquals("client_error", data.getString("error_type"));
    }

    @Test
    public void leavingThePageRemovesTheInterface() {
        controller.pause().stop().destroy();
        assertNull(shadowOf(webView).getJavascriptInterface(MiniAppPage.JS_INTERFACE_NAME));
    }
}
