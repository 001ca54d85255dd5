// Stand-in for the Huawei Mobile Services advertising-id client (not served from Maven Central):
// no Huawei services here, so the id is never available.
package com.huawei.hms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id) {
            this(id, false);
        }

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    public static Info getAdvertisingIdInfo(Context context) {
        throw new IllegalStateException("Huawei advertising id is not available");
    }
}
