/*
 * Gson maps this holder of two expiring ad results from the JSON keys "rewarded" and
 * "interstitial". Both slots are plain mutable fields that may be null, read and replaced only
 * through the getters and setters.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import app.ads.TimedAd.InterstitialTimedAd;
import app.ads.TimedAd.RewardedTimedAd;

public final class AdSlots2 {

    @SerializedName("rewarded")
    private TimedAd.RewardedTimedAd rewardedSlot;

    @SerializedName("interstitial")
    private TimedAd.InterstitialTimedAd interstitialSlot;

    public AdSlots2(RewardedTimedAd rewardedSlot, InterstitialTimedAd interstitialSlot, int mask) {
        int rewardedDefault = mask & 1;
        int interstitialDefault = mask & 2;
        this.rewardedSlot = rewardedSlot;
        this.interstitialSlot = interstitialSlot;
    }

    public final InterstitialTimedAd getInterstitialSlot() {
        return interstitialSlot;
    }

    public final RewardedTimedAd getRewardedSlot() {
        return rewardedSlot;
    }

    public final void setInterstitialSlot(InterstitialTimedAd timedAd) {
        interstitialSlot = timedAd;
    }

    public final void setRewardedSlot(RewardedTimedAd timedAd) {
        rewardedSlot = timedAd;
    }

    public AdSlots2() {
        // Both slots begin as null, so callers must null-check the getters until a setter or Gson
        // fills them.
        this(null, null, 3);
    }
}
