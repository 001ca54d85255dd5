package app.superapp.bridge;

/**
 * Supplies an ad manager and a label provider. DefaultAdsProvider returns inert ones.
 */
public interface AdsProvider {


    AdManager getAdManager();

    Labeled getLabelProvider();

    /** The provider's state as the native ads' stats record it; neither provider keeps one. */
    default String getState() {
        return null;
    }
}
