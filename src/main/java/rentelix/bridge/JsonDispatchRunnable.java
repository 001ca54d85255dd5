/*
 * Captures a bridge and a JSON string so the postJson call can be deferred as a Runnable.
 */
package rentelix.bridge;

import kotlin.jvm.internal.Intrinsics;

/**
 * Передаёт json в {@link JsonBridge#postJson(String)}.
 */
public final class JsonDispatchRunnable implements Runnable {
    public final JsonBridge bridge;
    public final String json;

    public JsonDispatchRunnable(JsonBridge jsonBridge, String json) {
        this.bridge = jsonBridge;
        this.json = json;
    }

    @Override
    public final void run() {
        JsonBridge jsonBridge = this.bridge;
        String json = this.json;
        // Both values are checked for null when the task runs, not in the constructor, so a null
        // fails only at that point.
        Intrinsics.checkNotNullParameter(jsonBridge, "this$0");
        Intrinsics.checkNotNullParameter(json, "$json");
        jsonBridge.postJson(json);
    }
}
