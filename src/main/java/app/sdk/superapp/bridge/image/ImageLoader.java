package app.sdk.superapp.bridge.image;

import app.sdk.superapp.views.ads.AdsFactory;

/**
 * The image loader singleton of the default bridge (DefaultBridgeDependencies), which also serves
 * as its ads factory.
 */
public final class ImageLoader implements AdsFactory {
    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }
}
