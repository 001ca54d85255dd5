/*
 * Delivers a JSON payload to the page in the dispatcher's WebView as a RenteLixEvent DOM event.
 */
package app.bridge.events;

import android.webkit.WebView;

import com.google.gson.JsonObject;

import app.superapp.util.AppUtilsKt;

public final class EventDispatchRunnable implements Runnable {
    public final BridgeDispatcher bridge;
    public final JsonObject jsonObject;

    public EventDispatchRunnable(BridgeDispatcher bridgeDispatcher, JsonObject jsonObject) {
        this.bridge = bridgeDispatcher;
        this.jsonObject = jsonObject;
    }

    @Override
    public final void run() {
        // wraps the payload as the event's "detail" and fires it inside the page
        JsonObject event = new JsonObject();
        event.add("detail", jsonObject);
        // The event object's string form is spliced in as the CustomEvent init object, e.g.
        // {"detail":{"a":1}}.
        String script = "window.dispatchEvent(new CustomEvent('RenteLixEvent', " + event + "));";
        WebView webView = bridge.getWebView();
        // The WebView is fetched when the runnable runs, and if none exists then the event is
        // dropped silently.
        if (webView != null) {
            AppUtilsKt.evaluateJs(webView, script);
        }
    }
}
