/*
 * Reacts to the ad SDK callbacks for one slot and keeps AdController's shared state in step. A
 * loaded ad goes through cacheAd, which either shows it at once or parks it in
 * controller.preloads. A display goes through markShown. A failure goes through handleNoAd, which
 * marks the slot in the ad manager and then moves on to the next free slot or reports that none is
 * left. The controller's paused flag links the rewarded callbacks: markShown clears it, onReward
 * sets it, and d reads it on close.
 */
package app.ads;

import android.content.Context;

import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.vk.superapp.api.dto.ad.AdvertisementType;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.superapp.bridge.AdSlot;
import app.superapp.bridge.ServiceLocator;
import app.browser.bridge.callbacks.NativeAdsCallback;
import app.superapp.util.AppUtilsKt;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serves both the rewarded and the interstitial callbacks for one slot. adType
 * decides reward handling, and results go to controller.callback cast to NativeAdsCallback.
 */
public final class AdListener implements InterstitialAd.InterstitialAdListener, RewardedAd.RewardedAdListener {
    /**
     * Source of the preloads map, paused flag, stats and callback that the handlers below read or
     * write.
     */
    public final AdController controller;
    public final AdvertisementType adType;
    public final Context context;
    /**
     * Passed unchanged to preloadWithAd and createLoader; slot choice itself goes through adSlot.
     */
    public final long slotId;
    /**
     * Carried to the next loader; for a rewarded slot it also allows fallback to interstitial
     * slots in handleNoAd.
     */
    public final boolean preload;
    /**
     * When true, cacheAd reports a stored ad through onAdsCheckedResult, and handleNoAd reports
     * running out of slots even without a pending show.
     */
    public final boolean fallbackEnabled;
    public final AdSlot.Id adSlot;
    /**
     * True sends updateSlot enabled=false, so the failed slot lands in the skipped set. It also
     * makes obtainSlot record busy slots as skipped and forces the next slot's ad to be shown.
     */
    public final boolean silent;

    public AdListener(AdController controller, AdvertisementType adType, Context context, long slotId,
            boolean preload, boolean fallbackEnabled, AdSlot.Id adSlot, boolean silent) {
        this.controller = controller;
        this.adType = adType;
        this.context = context;
        this.slotId = slotId;
        this.preload = preload;
        this.fallbackEnabled = fallbackEnabled;
        this.adSlot = adSlot;
        this.silent = silent;
    }

    @Override
    public void a(RewardedAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
    }

    @Override
    public void b(RewardedAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        markShown();
    }

    @Override
    public void onNoAd(String p0, RewardedAd p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        handleNoAd();
    }

    /**
     * Only REWARDED listeners react; an interstitial listener ignores this call.
     */
    @Override
    public void d(RewardedAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        AdvertisementType adType = this.adType;
        if (adType == AdvertisementType.REWARDED) {
            AdController controller = this.controller;
            // Closed before the reward was granted: report it as refused by the user.
            if (!controller.paused) {
                NativeAdsCallback delegate = (NativeAdsCallback) controller.callback;
                // Throws NullPointerException if the controller holds no callback, before anything
                // reaches the bridge.
                Objects.requireNonNull(delegate);
                Intrinsics.checkNotNullParameter(adType, "adType");
                JsVkBrowserBridge.updateNativeAdsState(delegate.bridge, adType, false);
                AppUtilsKt.sendError(delegate.bridge, JsApiMethodType.SHOW_NATIVE_ADS, VkAppsErrors.Client.USER_DENIED, null, null,
                        null);
            }
        }
    }

    @Override
    public void e(RewardedAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        cacheAd(p0);
    }

    /**
     * Setting paused after reporting the hide keeps the later call to d from sending USER_DENIED;
     * markShown clears it again on the next display.
     */
    @Override
    public void onReward(Reward p0, RewardedAd p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        if (adType == AdvertisementType.REWARDED) {
            this.controller.stats.slotId = adSlot.id;
            AdController controller = this.controller;
            AdvertisementType type = controller.stats.adType = adType;
            ((NativeAdsCallback) controller.callback).onAdsHidden(type);
            this.controller.paused = true;
        }
    }

    /**
     * With no preloads entry for adType, the ad is dropped. A pending show hands the ad straight
     * to preloadWithAd; otherwise the ad and its load time in milliseconds are stored, and
     * isLoading is cleared, for a later show.
     */
    public void cacheAd(BaseInterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        AdController.PreloadInfo preloadInfo = this.controller.preloads.get(this.adType);
        if (preloadInfo == null) {
            return;
        }
        if (preloadInfo.shouldShowOnLoad) {
            this.controller.preloadWithAd(context, slotId, this.adType, ad, preload);
        } else {
            preloadInfo.isLoading = false;
            preloadInfo.loadedAd = ad;
            preloadInfo.loadingTime = System.currentTimeMillis();
            boolean fallbackEnabled = this.fallbackEnabled;
            // onAdsCheckedResult is only reached with fallbackEnabled true, so its second argument
            // is always true.
            if (fallbackEnabled) {
                NativeAdsCallback callback = this.controller.callback;
                AdvertisementType adType = this.adType;
                ((NativeAdsCallback) callback).onAdsCheckedResult(adType, fallbackEnabled);
            }
        }
    }

    /**
     * For rewarded ads the display clears paused, so a close counts as refused until onReward
     * runs; other ads record stats and report the hide at display time.
     */
    public void markShown() {
        if (this.adType == AdvertisementType.REWARDED) {
            this.controller.paused = false;
        } else {
            this.controller.stats.slotId = adSlot.id;
            AdController controller = this.controller;
            controller.stats.adType = adSlot.adType;
            NativeAdsCallback callback = controller.callback;
            AdvertisementType adType = this.adType;
            ((NativeAdsCallback) callback).onAdsHidden(adType);
        }
    }

    /**
     * Example: a REWARDED slot with preload true passes allowFallback=true to obtainSlot, so when
     * every rewarded id is busy an interstitial slot is tried; any other slot type passes false.
     */
    public void handleNoAd() {
        // Stamps the failed slot with a timed entry, so obtainSlot sees it as busy until hide()
        // clears expired entries.
        ServiceLocator.getAdsProvider().getAdManager().updateSlot(adSlot, !silent);
        boolean preloadRewarded;
        if (adSlot.adType == AdvertisementType.REWARDED) {
            preloadRewarded = preload;
        } else {
            preloadRewarded = false;
        }
        AdController.PreloadInfo preloadInfo = this.controller.preloads.get(this.adType);
        if (preloadInfo != null) {
            // The failed load is over, so its entry stops being marked as loading before the next
            // slot is tried.
            preloadInfo.isLoading = false;
        }
        // A show asked for while this load ran (AdController.show) carries over to the next slot.
        boolean show = silent || (preloadInfo != null && preloadInfo.shouldShowOnLoad);
        AdSlot nextSlot = ServiceLocator.getAdsProvider().getAdManager().obtainSlot(this.adType, preloadRewarded, !silent);
        // A free slot gets a fresh loader when needsPreload approves the entry for its type.
        // Otherwise, when its type already has an ad ready and a show is wanted, that ad is shown
        // through preloadWithAd.
        if (nextSlot instanceof AdSlot.Id) {
            Map<AdvertisementType, AdController.PreloadInfo> preloads = this.controller.preloads;
            AdSlot.Id nextId = (AdSlot.Id) nextSlot;
            // Looked up by the new slot's type, which is INTERSTITIAL when a rewarded request fell
            // back.
            AdController.PreloadInfo nextInfo = preloads.get(nextId.adType);
            if (this.controller.needsPreload(nextInfo)) {
                this.controller.createLoader(context, slotId, nextId, show, preload, this.fallbackEnabled);
            } else if (nextInfo != null && nextInfo.isReady() && (nextInfo.shouldShowOnLoad || show)) {
                AdController controller = this.controller;
                Context context = this.context;
                long slotId = this.slotId;
                AdvertisementType nextType = nextId.adType;
                BaseInterstitialAd loadedAd = nextInfo.loadedAd;
                Intrinsics.checkNotNull(loadedAd);
                controller.preloadWithAd(context, slotId, nextType, loadedAd, preloadRewarded);
            }
        } else if (Intrinsics.areEqual(nextSlot, AdSlot.None.INSTANCE)) {
            AdController.PreloadInfo info = this.controller.preloads.get(this.adType);
            if (info == null) {
                return;
            }
            if (info.shouldShowOnLoad || this.fallbackEnabled) {
                NativeAdsCallback callback = this.controller.callback;
                AdvertisementType adType = this.adType;
                boolean fallbackEnabled = this.fallbackEnabled;
                ((NativeAdsCallback) callback).onAdsShownResult(adType, fallbackEnabled);
                this.controller.preloads.put(this.adType, null);
            }
        }
    }

    @Override
    public void onClick(InterstitialAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
    }

    @Override
    public void onDismiss(InterstitialAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
    }

    @Override
    public void onDisplay(InterstitialAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        markShown();
    }

    @Override
    public void onLoad(InterstitialAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        cacheAd(p0);
    }

    @Override
    public void onNoAd(String p0, InterstitialAd p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        handleNoAd();
    }

    @Override
    public void onVideoCompleted(InterstitialAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
    }
}
