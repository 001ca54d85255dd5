package app.sdk.superapp.bridge.image;

import app.sdk.superapp.views.ads.AdsFactory;

/**
 * The image loader singleton of the default bridge (DefaultBridgeDependencies), which also serves
 * as its ads factory; its pictures load through app.superapp.bridge.image.ImageRequest.
 */
public final class ImageLoader implements AdsFactory, app.superapp.bridge.image.ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }
}
