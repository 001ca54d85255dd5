/*
 * Ads provider that serves no ads. Its manager returns AdSlot.None for every request, ignores slot
 * updates and show or hide calls, and reports null slots. Its label provider returns null. Both
 * objects are created once per provider and returned by the getters.
 */
package app.superapp.bridge;

import com.vk.superapp.api.dto.ad.AdvertisementType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultAdsProvider implements AdsProvider {
    @Override
    public AdManager getAdManager() {
        return adManager;
    }
    @Override
    public Labeled getLabelProvider() {
        return labelProvider;
    }

    public final AdManager adManager = new EmptyAdManager();
    public final Labeled labelProvider = new EmptyLabelProvider();

    public static final class EmptyLabelProvider implements Labeled {
        @Override
        public String getLabel() {
            // A null label is the only value this provider ever gives.
            return null;
        }
    }

    public static final class EmptyAdManager implements AdManager {
        @Override
        public AdSlot obtainSlot(AdvertisementType adType, boolean setWebView, boolean preload) {
            Intrinsics.checkNotNullParameter(adType, "adType");
            // Returns None whatever the type and flags are.
            return AdSlot.None.INSTANCE;
        }

        @Override
        public void show() {
            // Пусто
        }

        @Override
        public void hide() {
            // Пусто
        }

        @Override
        public void updateSlot(AdSlot.Id adSlot, boolean paramBoolean_1) {
            Intrinsics.checkNotNullParameter(adSlot, "adSlot");
        }

        @Override
        public void setSlots(List<Integer> paramList_1, List<Integer> paramList_2) {

        }

        @Override
        public List<Integer> getSlots() {
            // Returns null rather than an empty list, so callers must check for null before
            // iterating.
            return null;
        }
    }

}
