package app.bridge.events;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vk.superapp.browser.internal.bridges.JsApiEvent;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.js.bridge.events.EventNames;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import rentelix.response.WebAppRequest;
import rentelix.response.WebAppResult;

/**
 * Base of the mini-app JavaScript bridge. A page call (method type + JSON params) comes in through
 * sendRequest, which keeps the call's request_id and hands the params to the handler set for that
 * type. Replies go back as {"type": ..., "data": ...} payloads, posted to the main thread and fired
 * in the page as a RenteLixEvent by EventDispatchRunnable: "&lt;method&gt;Result" with the data,
 * "&lt;method&gt;Failed" with a client error, the method name being the one the host gives for the type.
 */
public abstract class BridgeDispatcher implements BridgeMarker {
    private static final Gson GSON = new Gson();

    /** request_id of the last call of each method, sent back with its reply. */
    public final Map<JsApiMethodType, String> requestIds = new ConcurrentHashMap<>();
    private final Map<EventNames, String> eventRequestIds = new ConcurrentHashMap<>();
    private final Map<JsApiMethodType, MethodHandler> handlers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs one page call of a method with the call's JSON params. */
    public interface MethodHandler {
        void handle(String params);
    }

    /** The page's WebView, null once it is gone. */
    public abstract WebView getWebView();

    /** The name the page knows the method by; replies are typed with it. */
    protected abstract String getMethodName(JsApiMethodType type);

    public final void setHandler(JsApiMethodType type, MethodHandler handler) {
        if (handler == null) {
            handlers.remove(type);
        } else {
            handlers.put(type, handler);
        }
    }

    /**
     * A call of the page. Its request_id is kept for the reply; with handle set, the access check
     * runs and the params go to the method's handler (a type without handler is answered
     * UNSUPPORTED_PLATFORM). Without handle only the request id is taken over.
     */
    public final void sendRequest(JsApiMethodType type, String params, boolean handle) {
        if (!keepRequestId(type, params)) {
            return;
        }
        if (!handle || !checkAccess(type, true)) {
            return;
        }
        MethodHandler handler = handlers.get(type);
        if (handler == null) {
            sendError(type, VkAppsErrors.Client.UNSUPPORTED_PLATFORM);
        } else {
            handler.handle(params);
        }
    }

    /** A request of the page for an event; its request_id is kept for requestIdFor. */
    public final void sendRequest(EventNames name, String params) {
        try {
            String requestId = new JSONObject(params).optString("request_id");
            if (requestId.length() > 0) {
                eventRequestIds.put(name, requestId);
            } else {
                eventRequestIds.remove(name);
            }
        } catch (JSONException e) {
            eventRequestIds.remove(name);
        }
    }

    /** Takes the call's request id and checks access; false when an error has been sent. */
    public boolean checkRequest(JsApiMethodType type, String params) {
        return keepRequestId(type, params) && checkAccess(type, true);
    }

    private boolean keepRequestId(JsApiMethodType type, String params) {
        JSONObject json;
        try {
            json = new JSONObject(params == null ? "{}" : params);
        } catch (JSONException e) {
            requestIds.remove(type);
            sendError(type, VkAppsErrors.Client.INVALID_PARAMS);
            return false;
        }
        String requestId = json.optString("request_id");
        if (requestId.length() > 0) {
            requestIds.put(type, requestId);
        } else {
            requestIds.remove(type);
        }
        return true;
    }

    /** A method the host does not allow is answered ACCESS_DENIED. */
    @Override
    public boolean checkAccess(JsApiMethodType type, boolean allowed) {
        if (!allowed) {
            sendError(type, VkAppsErrors.Client.ACCESS_DENIED);
        }
        return allowed;
    }

    public final String requestIdFor(EventNames name) {
        return eventRequestIds.get(name);
    }

    @Override
    public void sendSuccessEvent(JsApiMethodType type, JSONObject data, String forwardMessage) {
        sendResult(type, data, requestIds.get(type));
    }

    public void sendResult(JsApiMethodType type, JSONObject data, String requestId) {
        post(payload(getMethodName(type) + "Result", withRequestId(data, requestId)));
    }

    /** The extra pair, when given, goes into error_data as key and value. */
    @Override
    public void sendErrorEvent(JsApiMethodType type, VkAppsErrors.Client error, String entrypoint,
                               Pair<Pair<String, String>, String> data, String forwardMessage) {
        JSONObject json = error.createError();
        if (data != null) {
            try {
                json.getJSONObject("error_data").put(data.getFirst().getFirst(), data.getFirst().getSecond());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        sendFailure(type, json);
    }

    public final void sendError(JsApiMethodType type, VkAppsErrors.Client error) {
        sendErrorEvent(type, error, null, null, null);
    }

    public void sendFailure(JsApiMethodType type, JSONObject error) {
        post(payload(getMethodName(type) + "Failed", withRequestId(error, requestIds.get(type))));
    }

    public final void sendFailure(JsApiMethodType type, Throwable error) {
        sendFailure(type, VkAppsErrors.INSTANCE.createError(error));
    }

    /** An event the page did not call for, typed with the event's name. */
    public final void sendEvent(JsApiEvent event, JSONObject data) {
        post(payload(event.getName(), data));
    }

    /** A reply to an event request, tagged with the request id kept for it. */
    public final void sendResult(EventNames name, WebAppResult result) {
        String requestId = requestIdFor(name);
        post(GSON.toJsonTree(requestId == null ? result : result.withRequestId(requestId)));
    }

    public void sendEventFailed(EventNames name, WebAppRequest request) {
        post(GSON.toJsonTree(request));
    }

    /** Fires the payload in the page; called on the main thread. */
    public final void handleJson(JSONObject json) {
        new EventDispatchRunnable(this, JsonParser.parseString(json.toString()).getAsJsonObject()).run();
    }

    private void post(JsonElement payload) {
        try {
            post(new JSONObject(payload.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(JSONObject payload) {
        mainHandler.post(new ForwardJsonRunnable(this, payload));
    }

    private static JSONObject payload(String type, JSONObject data) {
        try {
            return new JSONObject().put("type", type).put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject withRequestId(JSONObject data, String requestId) {
        try {
            JSONObject copy = data == null ? new JSONObject() : new JSONObject(data.toString());
            if (requestId != null && requestId.length() > 0) {
                copy.put("request_id", requestId);
            }
            return copy;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A failure whose JSON is complete already (its request_id inside), sent as the method's Failed. */
    public void sendErrorData(JsApiMethodType type, JSONObject error) {
        post(payload(getMethodName(type) + "Failed", error));
    }

    /** A result under the given request id (ClipBoxEventConsumer), as sendResult. */
    public final void sendResultForRequest(JsApiMethodType type, JSONObject data, String requestId) {
        sendResult(type, data, requestId);
    }

    /** An error under the given request id (not the method's kept one); data and forwardMessage as sendErrorEvent. */
    public final void sendErrorForRequest(JsApiMethodType type, VkAppsErrors.Client error,
                                          Pair<Pair<String, String>, String> data, String forwardMessage, String requestId) {
        JSONObject json = error.createError();
        try {
            if (data != null) {
                json.getJSONObject("error_data").put(data.getFirst().getFirst(), data.getFirst().getSecond());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(payload(getMethodName(type) + "Failed", withRequestId(json, requestId)));
    }

    /** An event named name that belongs to the method type's call: it carries that call's request id. */
    public final void sendEvent(JsApiMethodType type, String name, JSONObject data) {
        post(payload(name, withRequestId(data, requestIds.get(type))));
    }

    /**
     * sendRequest with Kotlin's default arguments (the callers' $default form): a set bit of mask takes
     * the default, which for handle (bit 4) is false (only the request id is taken over).
     */
    public static void sendRequest(BridgeDispatcher dispatcher, JsApiMethodType type, String params, boolean handle,
                                   int mask, Object marker) {
        dispatcher.sendRequest(type, params, (mask & 4) == 0 && handle);
    }
}
