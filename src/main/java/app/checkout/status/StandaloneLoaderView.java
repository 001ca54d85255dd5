package app.checkout.status;

import sdk.platform.services.common.fragments.navigation.BackPressHandler;

/**
 * Loader screen that handles back presses and can close itself.
 */
public interface StandaloneLoaderView extends BackPressHandler {

    void close();

}
