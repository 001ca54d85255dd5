// Stand-in for Firebase's FirebaseAnalytics (not served from Maven Central): keeps the user properties and collection flag it is given.
package com.google.firebase.analytics;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** User properties by name, as last set. */
    static final Map<String, String> userProperties = new ConcurrentHashMap<>();
    /** The last collection flag passed in; null until one is set. */
    static volatile Boolean analyticsCollectionEnabled;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        analyticsCollectionEnabled = enabled;
    }
}
