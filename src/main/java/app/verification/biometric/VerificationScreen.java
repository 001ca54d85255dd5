package app.verification.biometric;

import android.content.Context;

/**
 * Marker for views. The presenter casts it to BaseMvpFragment to get a Context.
 */
public interface VerificationScreen {

    /** The screen's context (null once detached). */
    Context getContext();
}
