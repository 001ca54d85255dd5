// Stand-in for the attribution tracker SDK (an outside analytics service, not rebuilt): it keeps
// the tracker's parameters and the events it is given in memory; nothing is sent anywhere.
package com.my.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.my.tracker.miniapps.MiniAppEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MyTracker {
    private static final MyTrackerParams params = new MyTrackerParams();
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private static volatile String trackerId;

    private MyTracker() {
    }

    public static void initTracker(String id, android.app.Application app) {
        trackerId = id;
    }

    public static MyTrackerParams getTrackerParams() {
        return params;
    }

    /** This install's id: made once and kept in the app's preferences. */
    public static String getInstanceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tracker_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("instance_id", id).commit();
        }
        return id;
    }

    public static void trackEvent(String name, Map<String, String> eventParams) {
        events.add(name + eventParams);
    }

    public static void trackMiniAppEvent(MiniAppEvent event) {
        events.add(event.toString());
    }

    /** The events given so far, as text. */
    public static List<String> trackedEvents() {
        return new ArrayList<>(events);
    }
}
