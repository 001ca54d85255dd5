/*
 * Pair of slot id lists, one consulted for rewarded ads and one for interstitial ads, compared,
 * hashed and printed by content. DEFAULT holds a single id in each list and is what AdSlotManager
 * uses while no overrides are set.
 */
package app.ads;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AdSlots {
    public static final Companion Companion = new Companion(null);
    public static final AdSlots DEFAULT = new AdSlots(CollectionsKt.listOf(Integer.valueOf(801517)), CollectionsKt.listOf(Integer.valueOf(634793)));
    public final List<Integer> rewardedSlotIds;
    public final List<Integer> interstitialSlotIds;

    public AdSlots(List<Integer> rewardedSlotIds, List<Integer> interstitialSlotIds) {
        this.rewardedSlotIds = rewardedSlotIds;
        this.interstitialSlotIds = interstitialSlotIds;
    }

    /**
     * Same as the two-list constructor; the marker is ignored, and AdSlotManager.setSlots passes
     * null.
     */
    public AdSlots(List rewardedSlotIds, List interstitialSlotIds, DefaultConstructorMarker marker) {
        this.rewardedSlotIds = rewardedSlotIds;
        this.interstitialSlotIds = interstitialSlotIds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdSlots)) {
            return false;
        }
        AdSlots slots = (AdSlots) other;
        if (!Intrinsics.areEqual(rewardedSlotIds, slots.rewardedSlotIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(interstitialSlotIds, slots.interstitialSlotIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines as 31 times the rewarded hash plus the interstitial hash, matching equals on
        // both lists.
        int result = rewardedSlotIds.hashCode() * 31;
        return interstitialSlotIds.hashCode() + result;
    }

    @Override
    public String toString() {
        List rewardedSlotIds = this.rewardedSlotIds;
        List interstitialSlotIds = this.interstitialSlotIds;
        return "AdSlots(rewardedSlotIds=" + rewardedSlotIds + ", interstitialSlotIds=" + interstitialSlotIds + ")";
    }

    /**
     * Empty companion holder with no members beyond its constructor.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
