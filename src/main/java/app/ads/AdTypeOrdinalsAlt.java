/*
 * Same ordinal-to-case table as AdTypeOrdinals, with identical entries, filled when the class
 * first loads.
 */
package app.ads;

import com.vk.superapp.api.dto.ad.AdvertisementType;

public final class AdTypeOrdinalsAlt {
    public static final int[] $SwitchMap$com$vk$superapp$api$dto$ad$AdvertisementType;

    static {
        AdvertisementType.values();
        $SwitchMap$com$vk$superapp$api$dto$ad$AdvertisementType = new int[]{3, 1, 2};
    }
}
