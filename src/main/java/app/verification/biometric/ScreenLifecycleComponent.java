/*
 * Adds view-created and view-destroyed hooks to BackPressHandler.
 */
package app.verification.biometric;

import app.checkout.base.BackPressHandler;

public interface ScreenLifecycleComponent<T> extends BackPressHandler {

    void onViewCreated();

    void onDestroyView();
}
