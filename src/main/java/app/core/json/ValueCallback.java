package app.core.json;

import org.json.JSONObject;

/**
 * Turns a JSON value into the work to run for it.
 */
public interface ValueCallback {
    Runnable apply(JSONObject value);
}
