// Stand-in for the IronSource mediation SDK's entry point (not served from Maven Central). No ad network
// is reached: ids, metadata and server parameters are kept, no rewarded video ever becomes available,
// and a show request is answered with onRewardedVideoAdShowFailed.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

public final class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL,
        OFFERWALL,
        BANNER
    }

    private static RewardedVideoListener rewardedVideoListener;
    private static String appKey;
    private static String userId;
    private static String dynamicUserId;
    private static final Map<String, String> metaData = new HashMap<>();
    private static final Map<String, String> rewardedVideoServerParameters = new HashMap<>();

    private IronSource() {
    }

    public static synchronized void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.appKey = appKey;
    }

    public static synchronized void setUserId(String userId) {
        IronSource.userId = userId;
    }

    public static synchronized boolean setDynamicUserId(String dynamicUserId) {
        IronSource.dynamicUserId = dynamicUserId;
        return true;
    }

    public static synchronized void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static synchronized void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static synchronized void setRewardedVideoServerParameters(Map<String, String> parameters) {
        rewardedVideoServerParameters.clear();
        rewardedVideoServerParameters.putAll(parameters);
    }

    /** Always false: the stand-in loads no ads. */
    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo(String placementName) {
        RewardedVideoListener listener;
        synchronized (IronSource.class) {
            listener = rewardedVideoListener;
        }
        if (listener != null) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
        }
    }
}
