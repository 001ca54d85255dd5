package app.verification.biometric;

import androidx.fragment.app.Fragment;

import app.checkout.base.BackPressHandler;
import ui.pin.state.PinInputListener;

/**
 * Combines back-press and PIN input callbacks with the PIN screen's own actions: restoring access,
 * the biometric prompt hosted by a fragment, refreshing the order shown, and view teardown.
 */
public interface VerificationNavigation extends BackPressHandler, PinInputListener {
    void onRestoreAccessClick();

    void authenticateWithBiometrics(Fragment fragment);

    void updateViewState();

    void onDestroyView();
}
