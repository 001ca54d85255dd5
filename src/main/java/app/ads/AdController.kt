/*
 * Preloads and shows interstitial and rewarded ads, keeping at most one PreloadInfo per
 * advertisement type in preloads. preload obtains a slot and creates a loader only when that type
 * has no live entry. show either loads and shows at once, reuses a ready ad through preloadWithAd,
 * or marks an in-progress load to show on completion. preloadWithAd clears the type's entry before
 * calling preload, so a fresh load starts as soon as the current ad is used.
 */
package app.ads

import android.content.Context
import app.browser.bridge.callbacks.NativeAdsCallback
import app.superapp.bridge.AdSlot
import app.superapp.bridge.ServiceLocator
import app.superapp.bridge.ads.AdManager
import app.superapp.bridge.ads.AdStats
import app.superapp.bridge.config.PreloadConfig
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.my.target.ads.BaseInterstitialAd as b
import com.my.target.ads.InterstitialAd as c
import com.my.target.ads.RewardedAd as e
import java.util.concurrent.TimeUnit

internal class AdController(
    @JvmField val callback: NativeAdsCallback
) : AdManager {

    private var config: PreloadConfig = PreloadConfig()
    @JvmField var paused: Boolean = false

    @JvmField val stats: AdStats = AdStats()
    /**
     * A missing key and a null value are treated the same, since needsPreload returns true for
     * both.
     */
    @JvmField val preloads = mutableMapOf<AdvertisementType, PreloadInfo?>()

    override fun preload(
        context: Context,
        slotId: Long,
        adType: AdvertisementType,
        silent: Boolean,
        fallback: Boolean
    ) {
        ServiceLocator.getAdsProvider().adManager.hide()

        val slot = ServiceLocator.getAdsProvider().adManager.obtainSlot(adType, silent, true)
        when (slot) {
            is AdSlot.Id -> {
                // The slot may carry a different type than requested, so the entry is looked up
                // under slot.adType.
                val preloadInfo = preloads[slot.adType]
                if (preloadInfo.needsPreload()) createLoader(context, slotId, slot, false, silent, fallback)
            }
            is AdSlot.None -> {}
        }
    }

    fun preloadWithAd(context: Context, slotId: Long, adType: AdvertisementType, instance: b, silent: Boolean) {
        instance.f()

        // The manager's current slots are copied into stats each time a ready ad is used.
        stats.slots = ServiceLocator.getAdsProvider().adManager.slots
        preloads[adType] = null

        preload(context, slotId, adType, silent, false)
    }

    fun show(context: Context, slotId: Long, adType: AdvertisementType, silent: Boolean) {
        val preloadInfo = preloads[adType]

        // Branch order matters: needsPreload is checked first, so the later branches only see a
        // non-null entry that is loading or ready.
        when {
            preloadInfo.needsPreload() -> {
                val slot = ServiceLocator.getAdsProvider().adManager.obtainSlot(adType, silent, false)
                when (slot) {
                    is AdSlot.Id -> {
                        // A substituted type recurses into show so that type's own cached entry is
                        // checked before any new load.
                        if (adType != slot.adType) show(context, slotId, slot.adType, silent)
                        else createLoader(context, slotId, slot, true, silent, false)
                    }

                    AdSlot.None.INSTANCE -> callback.onAdsShownResult(adType, false)
                }
            }

            // A ready ad is reused, and preloadWithAd then starts the next preload for the same
            // type.
            preloadInfo != null && preloadInfo.isReady -> {
                preloadWithAd(context, slotId, adType, preloadInfo.loadedAd!!, silent)
            }

            preloadInfo != null && !preloadInfo.isLoading && preloadInfo.loadedAd == null -> {
                preloads[adType] = null

                callback.onAdvertisementFailed(adType)
            }

            preloadInfo != null && preloadInfo.isLoading -> {
                // Sets the flag on the existing entry instead of starting a second load for this
                // type.
                preloadInfo.shouldShowOnLoad = true
            }
        }
    }

    /**
     * True when there is no entry, or when the entry is neither loading nor ready; for example, an
     * ad loaded 60 minutes ago is no longer ready, so it is loaded again.
     */
    fun PreloadInfo?.needsPreload() = this == null || (!isLoading && !isReady)

    fun createLoader(
        context: Context,
        slotId: Long,
        slot: AdSlot.Id,
        show: Boolean,
        silent: Boolean,
        fallback: Boolean
    ) {
        val loadListener = AdListener(this, slot.adType, context, slotId, silent, fallback, slot, show)
        // REWARDED uses the RewardedAd class and every other type uses InterstitialAd, both
        // receiving the same listener.
        val instance: b = when (slot.adType) {
            AdvertisementType.REWARDED -> e(slot.id, context).also { it.h = loadListener }
            else -> c(slot.id, context).also { it.h = loadListener }
        }

        with(instance.a.a) {
            a("vk_id", config.vkId)
            // Passes 2 when config.flag is set and 1 otherwise; a limit of zero or less is skipped
            // on the next line.
            i(if (config.flag) 2 else 1)
            config.limit.takeIf { it > 0 }?.let { h(it) }
            // The enum name is lowercased, so REWARDED is sent as "rewarded", and slotId is sent
            // as a decimal string.
            a("ad_format", slot.adType.name.lowercase())
            a("content_id", slotId.toString())

            // The buyer id is added only when one is present.
            ServiceLocator.container.buyerInfo.buyerUid?.let {
                a("fb_buyeruid", it)
            }
        }

        instance.d()
        // Overwrites any previous entry for this type, and isLoading keeps needsPreload false so
        // no duplicate loader is created.
        preloads[slot.adType] = PreloadInfo(instance, isLoading = true, shouldShowOnLoad = show)
    }

    data class PreloadInfo(
        val ad: b,
        @JvmField var isLoading: Boolean,
        @JvmField var shouldShowOnLoad: Boolean,
        @JvmField var loadedAd: b? = null,
        @JvmField var loadingTime: Long = 0L,
    ) {

        /**
         * With the default loadingTime of 0 the elapsed time is huge, so the ad is never ready
         * until loadingTime is set; an ad loaded at T and read at T plus 60 minutes gives
         * 3,600,000 ms, above the 3,540,000 ms limit, so it is not ready.
         */
        val isReady: Boolean get() {
            return !isLoading
                && loadedAd != null
                && (System.currentTimeMillis() - loadingTime <= PRELOAD_TIMEOUT_MILLIS)
        }
    }

    companion object {
        @Deprecated("wait until FDT for immutable variable")
        private val PRELOAD_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(59L)
    }

}
