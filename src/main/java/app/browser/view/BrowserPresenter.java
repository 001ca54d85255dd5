package app.browser.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.vk.superapp.browser.internal.bridges.JsApiEvent;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;
import com.vk.superapp.js.bridge.events.EventNames;

import app.bridge.events.BridgeEventHandler;
import app.browser.cache.CachedAppRecycler;

import java.util.Map;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import rentelix.response.WebAppRequest;
import rentelix.response.WebAppResult;

/**
 * Contract between the mini-app browser screen and its JS bridge: lifecycle, loading, permission
 * checks and replies to page method calls.
 */
public interface BrowserPresenter {

    void resume();

    void sendEvent(JsApiEvent pEvent, JSONObject pData);

    void loadUrl(String pUrl, boolean pFlag, Map<String, String> pHeaders);

    String getMethodName(JsApiMethodType pType);

    void destroy();

    /**
     * sendSuccess, sendError, sendFailure and sendResponse each answer a call identified by its
     * JsApiMethodType.
     */
    void sendSuccess(JsApiMethodType pType, JSONObject pData);

    void sendError(JsApiMethodType pType, VkAppsErrors.Client pError, Pair<String, ? extends Object> pExtra);

    String getAppId();

    CachedAppRecycler getState();

    void sendRequest(EventNames pName, WebAppRequest pRequest);

    void saveState(Bundle pState);

    /**
     * May throw JSONException while reading the call's data.
     */
    void callMethod(JsApiMethodType pType, String pId, JSONObject pData) throws JSONException;

    void confirmMethod(JsApiMethodType pType);

    boolean hasPermission(int pCode);

    void sendFailure(JsApiMethodType pType, Throwable pError);

    void handleActivityResult(boolean pSuccess, Intent pData);

    boolean onBackPressed();

    /**
     * pSuccess carries whether the activity returned successfully, in place of a raw result code.
     */
    void onActivityResult(int pRequestCode, boolean pSuccess, Intent pData);

    void pause();

    void openUrl(String pUrl);

    boolean handleClose(boolean pForce);

    boolean registerHandler(BridgeEventHandler pHandler, boolean pFlag);

    boolean isMethodAllowed(JsApiMethodType pType, boolean pFlag);

    void sendResult(EventNames pName, WebAppResult pResult);

    void dispatchEvent(JsApiEvent pEvent, JSONObject pData);

    /**
     * pState may hold state written earlier by saveState.
     */
    View createView(FrameLayout pContainer, Bundle pState, VkBrowserView.b pCallback);

    void sendResponse(JsApiMethodType pType, JSONObject pData);

    String getEventName(EventNames pName);

    /** request_id of the page's last request for the event, sent back with its result. */
    String requestIdFor(EventNames pName);

    /**
     * Whether the page's call of the method still waits for its answer; with anyCall a call that
     * carried no request_id counts too.
     */
    boolean hasPendingRequest(JsApiMethodType pType, boolean anyCall);

    /** request_id of the page's call of the method still waiting for its answer; null when none waits. */
    default String getRequestId(JsApiMethodType type) {
        return null;
    }

    /** The page's call of the method is answered: it no longer waits. */
    default void clearRequest(JsApiMethodType type) {
        confirmMethod(type);
    }

    /** q(script): runs the script in the page (the action menu's debug console). */
    default void q(String script) {
        getState().appCache.webView.evaluateJavascript(script, null);
    }
}
