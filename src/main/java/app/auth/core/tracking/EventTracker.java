/*
 * Logs analytics events and sends them from a background executor. track and trackPairs build a
 * parameter map for send, which adds the package name, writes a debug line and queues a request
 * whose CallException is ignored.
 */
package app.auth.core.tracking;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ru.pelraro.auth.sdk.call.CallException;

import app.auth.core.AppInfo;
import app.auth.core.call.NetworkCall;
import app.auth.core.concurrent.TaskExecutors;
import app.auth.core.tracking.request.TrackEventRequest;

public class EventTracker {

    public static final EventTracker instance = new EventTracker();

    public void track(final String eventName) {
        send(eventName, new HashMap<String, String>());
    }

    /**
     * Puts "pkg" into the caller's map, so the map must be mutable. The background request keeps
     * using that same map afterwards.
     */
    public void send(final String eventName, final Map<String, String> params) {
        params.put("pkg", AppInfo.getInstance().context.getPackageName());
        // Produces a line such as Tracking event x [a="1", pkg="..."], in the map's iteration
        // order.
        StringBuilder sb = new StringBuilder("Tracking event ").append(eventName).append(" ");
        final StringBuilder paramsSb = new StringBuilder("[");
        for (Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator(); iterator.hasNext();) {
            final Map.Entry<String, String> entry = iterator.next();
            paramsSb.append(entry.getKey()).append('=').append('"').append(entry.getValue()).append('"');
            if (iterator.hasNext()) {
                paramsSb.append(',').append(' ');
            }
        }
        paramsSb.append("]");
        sb.append(paramsSb.toString());

        Log.d("MailRuAuthSDK", sb.toString());
        TaskExecutors.BACKGROUND.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    TrackEventRequest upd = new TrackEventRequest(eventName, params);
                    new NetworkCall<>(upd, 2).execute();
                } catch (CallException e) {
                    // NOOP
                }
            }
        });
    }

    /**
     * Arguments alternate key and value, so ("x", "a", "1", "b", "2") yields {a=1, b=2}. An odd
     * count throws before anything is sent, and a repeated key keeps its last value.
     */
    public void trackPairs(final String eventName, final String... keyValue) {
        if (keyValue.length % 2 != 0) {
            throw new IllegalArgumentException("key value should be even");
        }
        final HashMap<String, String> params = new HashMap<>();

        for (int i = 0; i < keyValue.length; i += 2) {
            params.put(keyValue[i], keyValue[i + 1]);
        }

        send(eventName, params);
    }
}
