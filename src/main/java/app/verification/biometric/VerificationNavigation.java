package app.verification.biometric;

import androidx.fragment.app.Fragment;

import lib.sdk.superapp.core.ui.lifecycle.BackPressHandler;
import ui.pin.state.PinInputListener;

/**
 * Combines back-press and PIN input callbacks with closing and fragment navigation.
 */
public interface VerificationNavigation extends BackPressHandler, PinInputListener {
    void close();

    void openFragment(Fragment fragment);
}
