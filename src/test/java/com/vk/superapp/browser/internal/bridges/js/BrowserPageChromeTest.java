/*
 * Opens a mini app page in a VkBrowserActivity against a signed-in local API server and follows
 * two paths that leave the page. The first is a file input: the WebView's chrome client starts a
 * system chooser, and the picked file's URI is handed back to the page's callback. The second is a
 * code reader call made while camera permission is already granted, which reaches the page as a
 * permission-granted event.
 */
package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.my.mygamesapp.DeviceStartedApp;

import app.sdk.api.core.SignedInApiServer;

import com.vk.superapp.browser.ui.VkBrowserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The mini app's page as its WebView's chrome client and action menu serve it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class BrowserPageChromeTest {
    /**
     * A JUnit rule, so each test gets its own signed-in server, which it hands to the page it
     * opens.
     */
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    @Test
    public void pagesFileInputOpensTheSystemPickerAndGetsThePickedFile() throws Exception {
        ActivityController<VkBrowserActivity> controller = MiniAppTestPage.open(api);
        WebView webView = controller.get().getPage().webView;
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        assertNotNull("the page has no chrome client", chrome);

        // A one-slot array lets the lambda store the picked URIs, because a lambda may only
        // capture effectively final locals.
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> picked[0] = uris;
        // Returning true means the chrome client takes charge of calling the callback. The params
        // ask for one png file with no capture, and createIntent returns null, so the intent
        // checked below must come from the client, which carries the accept type over as the MIME
        // type.
        assertTrue(chrome.onShowFileChooser(webView, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/png"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        }));

        ShadowActivity activity = shadowOf(controller.get());
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent content = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/png", content.getType());

        Uri file = Uri.parse("content://media/external/images/1");
        // The picked file comes back as the result intent's data; the looper is drained before the
        // callback's array is read.
        activity.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(file));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked[0].length);
        assertEquals(file, picked[0][0]);
    }

    @Test
    public void cameraGrantedForTheCodeReaderReachesThePageAsAnEvent() throws Exception {
        ActivityController<VkBrowserActivity> controller = MiniAppTestPage.open(api);
        WebView webView = controller.get().getPage().webView;
        // Camera permission is granted before the call, so the page is told of the grant rather
        // than being asked.
        shadowOf((android.app.Application) api.context).grantPermissions(android.Manifest.permission.CAMERA);
        // The bridge is fetched under its JavaScript interface name and called by reflection by
        // method name, the way the page's script calls it.
        Object bridge = shadowOf(webView).getJavascriptInterface(com.vk.superapp.browser.ui.MiniAppPage.JS_INTERFACE_NAME);
        // The last script before the call is saved so that the reply read afterwards is the one
        // this call produced.
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        bridge.getClass().getMethod("RenteLixOpenCodeReader", String.class).invoke(bridge, "{\"request_id\":\"c1\"}");

        org.json.JSONObject event = MiniAppTestPage.reply(webView, before, "the camera grant");
        assertEquals("RenteLixPermissionGranted", event.getString("type"));
        // The permissions list must hold camera and nothing else.
        assertEquals("[\"camera\"]", event.getJSONObject("data").getJSONArray("permissions").toString());
    }
}
