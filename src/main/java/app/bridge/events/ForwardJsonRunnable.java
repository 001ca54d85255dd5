/*
 * Wraps a JSONObject so that, when run, it is passed to BridgeDispatcher.handleJson, letting that
 * call be scheduled as a Runnable.
 */
package app.bridge.events;

import org.json.JSONObject;

public final class ForwardJsonRunnable implements Runnable {
    public final BridgeDispatcher bridge;
    public final JSONObject jsonObject;

    public ForwardJsonRunnable(BridgeDispatcher bridgeDispatcher, JSONObject jsonObject) {
        this.bridge = bridgeDispatcher;
        this.jsonObject = jsonObject;
    }

    @Override
    public final void run() {
        bridge.handleJson(jsonObject);
    }
}
