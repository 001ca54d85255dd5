package app.superapp.bridge.ads;

import android.content.Context;

import com.vk.superapp.api.dto.ad.AdvertisementType;

/**
 * A mini app's native ads (app.ads.AdController): loads an ad ahead of its show and reports to AdCallback.
 */
public interface AdManager {
    void preload(Context context, long slotId, AdvertisementType adType, boolean silent, boolean fallback);

    /** What the ads report back to the page (NativeAdsCallback). */
    interface AdCallback {
        void onAdsHidden(AdvertisementType adType);

        void onAdsShownResult(AdvertisementType adType, boolean result);

        void onAdsCheckedResult(AdvertisementType adType, boolean result);

        /** A preloaded ad of this type failed to load before it was asked for. */
        void onAdvertisementFailed(AdvertisementType adType);
    }
}
