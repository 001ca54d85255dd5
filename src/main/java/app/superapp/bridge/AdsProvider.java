package app.superapp.bridge;

/**
 * Supplies an ad manager and a label provider. DefaultAdsProvider returns inert ones.
 */
public interface AdsProvider {


    AdManager getAdManager();

    Labeled getLabelProvider();
}
