package app.superapp.bridge;

import android.view.View;

import app.superapp.bridge.image.ImageControllerFactory;
import app.sdk.superapp.views.ads.AdsFactory;

/**
 * The host's image bridge, registered as SuperappKit's uiImage: hands out the factory that views
 * use to create their image controllers.
 */
public interface UiImage {
    ImageControllerFactory<View> getFactory();

    /** The factory of mini-app ad views. */
    AdsFactory getAdsFactory();

    /** The loader of pictures by their URL (IconLoader: a shortcut's icon). */
    app.superapp.bridge.image.ImageLoader imageLoader();
}
