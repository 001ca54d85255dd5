package app.verification.biometric;

import lib.sdk.superapp.core.ui.lifecycle.BackPressHandler;

/**
 * Marker over BackPressHandler. T is not used by any member declared here.
 */
public interface ScreenLifecycleComponent<T> extends BackPressHandler {
}
