/*
 * Singleton that supplies the default image and ads dependencies. It uses an empty view holder as
 * the controller factory, and the single ImageLoader instance serves as both the ads factory and
 * the image loader.
 */
package app.superapp.bridge;

import android.view.View;

import app.superapp.bridge.image.ImageControllerFactory;
import app.sdk.superapp.bridge.image.EmptyViewHolder;
import app.sdk.superapp.bridge.image.ImageLoader;
import app.sdk.superapp.views.ads.AdsFactory;

public final class DefaultBridgeDependencies implements UiImage {
    public static final DefaultBridgeDependencies INSTANCE =
            new DefaultBridgeDependencies();

    public DefaultBridgeDependencies() {
    }

    @Override
    public ImageControllerFactory<View> getFactory() {
        // The cast through the raw type lets EmptyViewHolder be returned as a View-typed factory,
        // because generic types are not checked at run time.
        return (ImageControllerFactory<View>) (ImageControllerFactory) EmptyViewHolder.INSTANCE;
    }

    @Override
    public AdsFactory getAdsFactory() {
        // The same object is returned here and by imageLoader.
        return ImageLoader.INSTANCE;
    }

    @Override
    public app.superapp.bridge.image.ImageLoader imageLoader() {
        return ImageLoader.INSTANCE;
    }
}
