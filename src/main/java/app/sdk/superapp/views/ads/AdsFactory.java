package app.sdk.superapp.views.ads;

/**
 * The factory of mini-app ad views that the host's image bridge hands out (UiImage.getAdsFactory).
 */
public interface AdsFactory {
}
