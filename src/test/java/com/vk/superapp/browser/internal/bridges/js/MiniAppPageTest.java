package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.sdk.api.core.SignedInApiServer;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;

import com.vk.superapp.browser.ui.MiniAppPage;
import com.vk.superapp.browser.ui.VkBrowserActivity;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.android.controller.ActivityController;

/** What the page tests share: the local server with the user signed in, mini app 100 on its browser screen, and the app's router put back after each test. */
abstract class MiniAppPageTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    protected ActivityController<VkBrowserActivity> controller;
    protected WebView webView;
    protected AlertDialogHelper router;

    @Before
    public void openApp() throws Exception {
        router = ServiceLocator.uiRouter;
        controller = MiniAppTestPage.open(api);
        webView = controller.get().getPage().webView;
    }

    @After
    public void restoreRouter() {
        ServiceLocator.uiRouter = router;
    }

    /** Calls the page's interface as its script does; gives the detail of the RenteLixEvent fired in reply. */
    /**
     * The dialog (framework or AppCompat) the page's call brought up: the latest one shown after old that
     * is still showing on this test's page screen, not one that another screen of the process showed meanwhile.
     */
    protected android.app.Dialog anyDialogShown(android.app.Dialog old) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int j = shown.size() - 1; j > shown.indexOf(old); j--) {
                if (shown.get(j).isShowing() && onPage(shown.get(j))) {
                    return shown.get(j);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no dialog; page: " + shadowOf(webView).getLastEvaluatedJavascript() + " server: " + api.server.received());
    }

    /** Whether the dialog's context is the page's activity or wraps it. */
    private boolean onPage(android.app.Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == controller.get();
    }

    protected JSONObject js(String method, String json) throws Exception {
        return MiniAppTestPage.reply(webView, invoke(method, json), method);
    }

    /** Calls a method of the interface the page finds under the browser's name; gives the last script the page ran before. */
    protected String invoke(String method, String json) throws Exception {
        return invoke(webView, method, json);
    }

    static String invoke(WebView webView, String method, String json) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(MiniAppPage.JS_INTERFACE_NAME);
        assertNotNull("no interface on the page", bridge);
        Method call = bridge.getClass().getMethod(method, String.class);
        assertNotNull(call.getAnnotation(JavascriptInterface.class));
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        call.invoke(bridge, json);
        return before;
    }

    /** The RenteLixEvent the page got after the script before. */
    protected JSONObject reply(String before) throws Exception {
        return MiniAppTestPage.reply(webView, before, "the call; server: " + api.server.received());
    }
}
