/*
 * Hands out ad slot ids per ad type and remembers which slots recently failed. Slot ids come from
 * the lists given to setSlots or, when none are set, from AdSlots.DEFAULT. updateSlot stamps a
 * slot with a timed entry in slotStates, and obtainSlot passes over stamped slots. hide() removes
 * entries once they expire, which makes those slots available again. Ids recorded as skipped
 * collect in a synchronized set until getSlots drains it.
 */
package app.ads;

import com.google.gson.Gson;
import com.vk.superapp.api.dto.ad.AdvertisementType;

import app.jalsavel.task.SuperappHelpersKt;
import app.superapp.bridge.AdManager;
import app.superapp.bridge.AdSlot;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AdSlotManager implements AdManager {
    /**
     * Null means the defaults apply; setSlots leaves it null when both lists are empty or null,
     * and show() resets it.
     */
    public AdSlots slotOverrides;
    public final AdSlots defaultSlots;
    /**
     * Synchronized set; getSlots also locks it explicitly, so copying and clearing happen as one
     * step.
     */
    public final Set<Integer> sessionSkippedSlots;
    /**
     * Keyed by slot id; each value holds an optional rewarded and an optional interstitial timed
     * entry, and hide() drops values that have neither.
     */
    public final ConcurrentHashMap<Integer, AdSlots2> slotStates;

    /** With the default Gson (the Kotlin callers' no-argument form). */
    public AdSlotManager() {
        this(null, 1);
    }

    /**
     * Bit 0 of mask substitutes a new Gson for the argument, following the Kotlin default-argument
     * pattern.
     */
    public AdSlotManager(Gson gson, int mask) {
        Intrinsics.checkNotNullParameter((mask & 1) != 0 ? new Gson() : gson, "gson");
        defaultSlots = AdSlots.DEFAULT;
        sessionSkippedSlots = Collections.synchronizedSet(new LinkedHashSet<>());
        slotStates = new ConcurrentHashMap<>();
    }

    @Override
    public void updateSlot(AdSlot.Id adSlot, boolean enabled) {
        Intrinsics.checkNotNullParameter(adSlot, "adSlot");
        if (!enabled) {
            sessionSkippedSlots.add(adSlot.id);
        }
        Object state = slotStates.get(adSlot.id);
        AdSlots2 slotState = (AdSlots2) (state == null ? new AdSlots2(null, null, 3) : state);
        long currentTimeMillis = System.currentTimeMillis();
        AdvertisementType adType = adSlot.adType;
        // The table maps the ordinal to case 1 for the rewarded entry, or to 2 and 3 for the
        // interstitial one; any other value leaves the state unchanged but still stored.
        switch (WhenMappings.$SwitchMap$com$vk$superapp$api$dto$ad$AdvertisementType[adType.ordinal()]) {
            case 1:
                slotState.setRewardedSlot(new TimedAd.RewardedTimedAd(currentTimeMillis + 0L));
                break;
            case 2:
            case 3:
                slotState.setInterstitialSlot(new TimedAd.InterstitialTimedAd(currentTimeMillis + 0L));
                break;
            default:
                break;
        }
        slotStates.put(adSlot.id, slotState);
    }

    @Override
    public void setSlots(List<Integer> rewardedSlotIds, List<Integer> interstitialSlotIds) {
        int rewardedEmpty = rewardedSlotIds != null && !rewardedSlotIds.isEmpty() ? 0 : 1;
        AdSlots slots = null;
        if (rewardedEmpty == 0 || (interstitialSlotIds != null && !interstitialSlotIds.isEmpty() ? 0 : 1) == 0) {
            List rewarded = rewardedSlotIds == null ? EmptyList.INSTANCE : rewardedSlotIds;
            List interstitial = interstitialSlotIds == null ? EmptyList.INSTANCE : interstitialSlotIds;
            slots = new AdSlots(rewarded, interstitial, null);
        }
        slotOverrides = slots;
    }

    @Override
    public List<Integer> getSlots() {
        Set<Integer> skipped = sessionSkippedSlots;
        Intrinsics.checkNotNullExpressionValue(skipped, "sessionSkippedSlots");
        List list;
        synchronized (skipped) {
            Set<Integer> skippedSlots = sessionSkippedSlots;
            Intrinsics.checkNotNullExpressionValue(skippedSlots, "sessionSkippedSlots");
            list = CollectionsKt.toList(skippedSlots);
            if (list.isEmpty()) {
                list = null;
            }
            sessionSkippedSlots.clear();
        }
        return list;
    }

    @Override
    public AdSlot obtainSlot(AdvertisementType adType, boolean allowFallback, boolean doNotSkip) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        AdSlots slots = this.slotOverrides;
        if (slots == null) {
            slots = defaultSlots;
        }
        Intrinsics.checkNotNullParameter(slots, "<this>");
        Intrinsics.checkNotNullParameter(adType, "adType");
        Iterable slotIds;
        switch (AdTypeOrdinals.$SwitchMap$com$vk$superapp$api$dto$ad$AdvertisementType[adType.ordinal()]) {
            case 1:
                slotIds = slots.rewardedSlotIds;
                break;
            case 2:
            case 3:
                slotIds = slots.interstitialSlotIds;
                break;
            // Case numbers outside 1 to 3 throw NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Take the first slot that holds no ad info for this type; busy slots may be marked as skipped.
        Iterator iterator = slotIds.iterator();
        Object slotId;
        int busy;
        do {
            if (!iterator.hasNext()) {
                slotId = null;
                break;
            }
            slotId = iterator.next();
            int intValue = ((Number) slotId).intValue();
            AdSlots2 state = slotStates.get(intValue);
            if (state == null || SuperappHelpersKt.getAdInfo(state, adType) == null) {
                busy = 0;
            } else {
                busy = 1;
            }
            if (busy != 0 && !doNotSkip) {
                sessionSkippedSlots.add(intValue);
            }
        } while ((busy ^ 1) == 0);
        Integer freeSlotId = (Integer) slotId;
        return freeSlotId != null ? new AdSlot.Id(freeSlotId.intValue(), adType)
                : adType == AdvertisementType.REWARDED && allowFallback ? obtainSlot(AdvertisementType.INTERSTITIAL, false, doNotSkip) : AdSlot.None.INSTANCE;
    }

    @Override
    public void show() {
        slotOverrides = null;
    }

    @Override
    public void hide() {
        Iterator<Map.Entry<Integer, AdSlots2>> iterator = this.slotStates.entrySet().iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            boolean expired = true;
            if (!hasNext) {
                break;
            }
            Map.Entry<Integer, AdSlots2> entry = iterator.next();
            TimedAd rewarded = SuperappHelpersKt.getAdInfo(entry.getValue(), AdvertisementType.REWARDED);
            if (rewarded == null ? true : rewarded.isExpired()) {
                entry.getValue().setRewardedSlot(null);
            }
            TimedAd interstitial = SuperappHelpersKt.getAdInfo(entry.getValue(), AdvertisementType.INTERSTITIAL);
            if (interstitial != null) {
                expired = interstitial.isExpired();
            }
            if (expired) {
                entry.getValue().setInterstitialSlot(null);
            }
        }
        Map slotStates = this.slotStates;
        LinkedHashMap emptyStates = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) slotStates.entrySet()) {
            if ((((AdSlots2) entry.getValue()).getRewardedSlot() == null && ((AdSlots2) entry.getValue()).getInterstitialSlot() == null ? 1 : 0) != 0) {
                emptyStates.put(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) emptyStates.entrySet()) {
            this.slotStates.remove(entry.getKey());
        }
    }

    /**
     * Indexed by AdvertisementType ordinal; the values() call loads the enum before the table is
     * filled.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$com$vk$superapp$api$dto$ad$AdvertisementType;

        static {
            AdvertisementType.values();
            $SwitchMap$com$vk$superapp$api$dto$ad$AdvertisementType = new int[]{3, 1, 2};
        }
    }
}
