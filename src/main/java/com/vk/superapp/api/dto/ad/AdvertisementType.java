package com.vk.superapp.api.dto.ad;

/**
 * Ad formats a mini app can ask for. The order matters: the WhenMappings tables in app/ads
 * ({3, 1, 2}) index by ordinal, so BANNER, REWARDED, INTERSTITIAL.
 */
public enum AdvertisementType {
    BANNER,
    REWARDED,
    INTERSTITIAL
}
