// Stand-in for the com.my.target ad SDK's interstitial ad (see BaseInterstitialAd): its load reports "no ad".
package com.my.target.ads;

import android.content.Context;

public final class InterstitialAd extends BaseInterstitialAd {
    /** The listener that hears this ad's events. */
    public InterstitialAdListener h;

    public InterstitialAd(int slotId, Context context) {
        super(slotId, context);
    }

    @Override
    protected void reportNoAd() {
        if (h != null) {
            h.onNoAd(NO_AD, this);
        }
    }

    /** The events of an interstitial ad, as its callers implement them. */
    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}
