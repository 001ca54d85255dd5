/*
 * Answers a mini app's page on behalf of its browser view, sending each reply through the page's
 * JsVkBrowserBridge. It also tracks which method types the page has called but not yet been
 * answered on. callMethod stores the request id on the bridge and marks the type pending, and
 * sendSuccess, sendError, sendFailure and confirmMethod clear the mark. Pending state is kept per
 * method type, not per call, so two calls of the same type share one entry and the first answer
 * clears it. Many lifecycle and navigation hooks are empty or return fixed values.
 */
package com.vk.superapp.browser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.vk.superapp.browser.internal.bridges.JsApiEvent;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.js.bridge.events.EventNames;

import app.bridge.events.BridgeEventHandler;
import app.browser.cache.CachedAppRecycler;
import app.browser.view.BrowserPresenter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import org.json.JSONObject;

import rentelix.response.WebAppRequest;
import rentelix.response.WebAppResult;

/**
 * The presenter of a mini app's page (VkBrowserView.presenter): it answers the page through the
 * page's bridge and keeps which page calls still wait for their answer.
 */
public final class PageBrowserPresenter implements BrowserPresenter {
    public final JsVkBrowserBridge bridge;
    /** Methods the page called whose answer has not gone out yet. */
    private final Set<JsApiMethodType> pending = ConcurrentHashMap.newKeySet();
    /**
     * Registered event handlers, at most one per event name.
     */
    private final Map<EventNames, BridgeEventHandler> eventHandlers = new ConcurrentHashMap<>();

    public PageBrowserPresenter(JsVkBrowserBridge bridge) {
        this.bridge = bridge;
    }

    /** The page called the method; its answer is still to come. */
    public void callReceived(JsApiMethodType type) {
        pending.add(type);
    }

    @Override
    public boolean hasPendingRequest(JsApiMethodType type, boolean anyCall) {
        // With anyCall the pending mark is enough. Otherwise the bridge must also hold a request
        // id for the type, which callMethod stores only when the call came with one.
        return pending.contains(type) && (anyCall || bridge.requestIds.containsKey(type));
    }

    @Override public void resume() { }
    @Override public void pause() { }
    /**
     * Releases the bridge. MiniAppPage.onDestroy releases it as well.
     */
    @Override public void destroy() { bridge.release(); }

    @Override
    public void sendEvent(JsApiEvent event, JSONObject data) {
        bridge.sendEvent(event, data);
    }

    /**
     * Sends the event just as sendEvent does.
     */
    @Override
    public void dispatchEvent(JsApiEvent event, JSONObject data) {
        bridge.sendEvent(event, data);
    }

    @Override
    public void loadUrl(String url, boolean flag, Map<String, String> headers) {
        // The flag is ignored, and nothing loads when the bridge has no WebView.
        if (bridge.getWebView() != null) {
            bridge.getWebView().loadUrl(url, headers);
        }
    }

    @Override
    public void openUrl(String url) {
        // Loads in the same WebView with no extra headers.
        loadUrl(url, false, new java.util.HashMap<>());
    }

    @Override
    public String getMethodName(JsApiMethodType type) {
        // The method name is the constant's own name.
        return type.name();
    }

    @Override
    public void sendSuccess(JsApiMethodType type, JSONObject data) {
        // The pending mark is cleared before the reply goes out, so hasPendingRequest and
        // getRequestId already report nothing for this type.
        pending.remove(type);
        bridge.sendSuccessEvent(type, data, null);
    }

    @Override
    public void sendResponse(JsApiMethodType type, JSONObject data) {
        sendSuccess(type, data);
    }

    @Override
    public void sendError(JsApiMethodType type, VkAppsErrors.Client error, Pair<String, ? extends Object> extra) {
        pending.remove(type);
        // The extra's value passes through String.valueOf, so a null value becomes the text
        // "null". For example, the pair ("limit", 5) is sent as ("limit", "5").
        bridge.sendErrorEvent(type, error, null,
                extra == null ? null : new Pair<>(new Pair<>(extra.getFirst(), String.valueOf(extra.getSecond())), null), null);
    }

    @Override
    public void sendFailure(JsApiMethodType type, Throwable error) {
        // Clears the pending mark and hands the throwable to the bridge's failure reply.
        pending.remove(type);
        bridge.sendFailure(type, error);
    }

    @Override
    public String getAppId() {
        // The app id as decimal text, or null when the bridge has no app state.
        return bridge.appState == null ? null : String.valueOf(bridge.appState.getAppId());
    }

    /** The page's cache entry with its launch data (MiniAppPage sets it). */
    public CachedAppRecycler recycler;

    @Override public CachedAppRecycler getState() { return recycler; }

    @Override
    public void sendRequest(EventNames name, WebAppRequest request) {
        // Passes the request to the bridge's sendEventFailed.
        bridge.sendEventFailed(name, request);
    }

    @Override
    public void sendResult(EventNames name, WebAppResult result) {
        bridge.sendResult(name, result);
    }

    @Override public void saveState(Bundle state) { }

    @Override
    public void callMethod(JsApiMethodType type, String id, JSONObject data) {
        // A call without an id leaves in place any id stored earlier for the same type.
        if (id != null) {
            bridge.requestIds.put(type, id);
        }
        // The type is marked pending whether or not an id came with the call.
        callReceived(type);
    }

    /**
     * Clears the pending mark without sending any reply to the page.
     */
    @Override public void confirmMethod(JsApiMethodType type) { pending.remove(type); }
    /**
     * The stored id is returned only while the type is pending, so an id left over from an
     * answered call reads as null.
     */
    @Override public String getRequestId(JsApiMethodType type) { return pending.contains(type) ? bridge.requestIds.get(type) : null; }
    /**
     * Every permission code counts as granted.
     */
    @Override public boolean hasPermission(int code) { return true; }
    @Override public void handleActivityResult(boolean success, Intent data) { }
    @Override public boolean onBackPressed() { return false; }
    @Override public void onActivityResult(int requestCode, boolean success, Intent data) { }
    @Override public boolean handleClose(boolean force) { return false; }

    @Override
    public boolean registerHandler(BridgeEventHandler handler, boolean replace) {
        // Without replace, a second handler for an event name is refused and the first one stays.
        // With replace, the new handler takes the name's place.
        if (!replace && eventHandlers.containsKey(handler.getEventName())) {
            return false;
        }
        eventHandlers.put(handler.getEventName(), handler);
        return true;
    }

    @Override
    public boolean isMethodAllowed(JsApiMethodType type, boolean flag) {
        // Every method is allowed whenever the bridge has an app state, whatever the type or flag.
        return bridge.appState != null;
    }

    /** The page's view is its WebView, laid out by its host activity. */
    @Override
    public View createView(FrameLayout container, Bundle state, VkBrowserView.b callback) {
        // The container and callback are ignored; the view is the bridge's WebView, which the host
        // activity lays out.
        return bridge.getWebView();
    }

    @Override
    public String getEventName(EventNames name) {
        // The event name is a fixed prefix followed directly by the constant's name, with no
        // separator.
        return "RenteLix" + name.name();
    }

    @Override
    public String requestIdFor(EventNames name) {
        // Request ids for events come from the bridge, not from the pending set above.
        return bridge.requestIdFor(name);
    }
}
