/*
 * Holds one static, concurrent map from string keys to JSONObject-to-JSONObject functions, shared
 * by all users.
 */
package app.browser.bridge.handlers;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

public final class PendingCallbacks {

    public static final PendingCallbacks EMPTY = null;

    public static final ConcurrentHashMap<String, Function1<JSONObject, JSONObject>> callbacks = new ConcurrentHashMap<>();
}
