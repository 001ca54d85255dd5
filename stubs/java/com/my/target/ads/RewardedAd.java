// Stand-in for the com.my.target ad SDK's rewarded ad (see BaseInterstitialAd): its load reports "no ad", so no
// reward is ever granted.
package com.my.target.ads;

import android.content.Context;

public final class RewardedAd extends BaseInterstitialAd {
    /** The listener that hears this ad's events. */
    public RewardedAdListener h;

    public RewardedAd(int slotId, Context context) {
        super(slotId, context);
    }

    @Override
    protected void reportNoAd() {
        if (h != null) {
            h.onNoAd(NO_AD, this);
        }
    }

    /** The events of a rewarded ad, under the names its callers implement. */
    public interface RewardedAdListener {
        /** The ad was clicked. */
        void a(RewardedAd ad);

        /** The ad was displayed. */
        void b(RewardedAd ad);

        /** The ad was dismissed. */
        void d(RewardedAd ad);

        /** The ad was loaded. */
        void e(RewardedAd ad);

        void onNoAd(String reason, RewardedAd ad);

        void onReward(Reward reward, RewardedAd ad);
    }
}
