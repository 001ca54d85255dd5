/*
 * Lookup table that turns an AdvertisementType ordinal into the case number obtainSlot switches
 * on; values() runs first to load the enum.
 */
package app.ads;

import com.vk.superapp.api.dto.ad.AdvertisementType;

public final class AdTypeOrdinals {
    public static final int[] $SwitchMap$com$vk$superapp$api$dto$ad$AdvertisementType;

    static {
        AdvertisementType.values();
        $SwitchMap$com$vk$superapp$api$dto$ad$AdvertisementType = new int[]{3, 1, 2};
    }
}
