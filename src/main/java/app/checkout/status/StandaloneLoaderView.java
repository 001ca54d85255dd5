/*
 * A loader view contract that adds close() to BackPressHandler's back handling.
 */
package app.checkout.status;

import app.checkout.base.BackPressHandler;

public interface StandaloneLoaderView extends BackPressHandler {

    void close();

}
