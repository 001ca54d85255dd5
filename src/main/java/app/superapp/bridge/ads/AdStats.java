package app.superapp.bridge.ads;

import com.vk.superapp.api.dto.ad.AdvertisementType;

import java.util.List;

/**
 * What the native ads last did, as AdController and AdListener record it: the provider's slots and state, and the slot
 * and type of the last ad shown.
 */
public final class AdStats {
    public List<Integer> slots;
    public String state;
    public int slotId;
    public AdvertisementType adType;
}
