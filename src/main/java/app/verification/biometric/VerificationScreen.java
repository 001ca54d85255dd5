package app.verification.biometric;

/**
 * Marker for views. The presenter casts it to BaseMvpFragment to get a Context.
 */
public interface VerificationScreen {
}
