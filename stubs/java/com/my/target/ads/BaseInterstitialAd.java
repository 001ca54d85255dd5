// Stand-in for the com.my.target ad SDK's full-screen ad base (not served from Maven Central; an ad network is not
// rebuilt): it serves no ad, so a load always reports "no ad" to the listener, on the main thread, as the SDK reports.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.target.common.CustomParams;

public abstract class BaseInterstitialAd {
    /** The reason a load reports: this stand-in has no ad to serve. */
    public static final String NO_AD = "no ad";

    /** The ad's request settings; a.a holds the custom parameters sent with the request. */
    public final AdConfig a = new AdConfig();
    public final int slotId;
    public final Context context;

    protected BaseInterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    /** Loads the ad: there is none, so the listener hears onNoAd once the main thread runs. */
    public final void d() {
        new Handler(Looper.getMainLooper()).post(this::reportNoAd);
    }

    /** Shows a loaded ad; no load succeeds here, so there is nothing to show. */
    public final void f() {
    }

    protected abstract void reportNoAd();

    /** The request settings of one ad. */
    public static final class AdConfig {
        public final CustomParams a = new CustomParams();
    }
}
