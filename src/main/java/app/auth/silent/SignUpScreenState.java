package app.auth.silent;

/**
 * Marker type for the states passed to SignUpView.showSignUp (the sign-up data screens,
 * SignUpRouter.DataScreen).
 */
public interface SignUpScreenState {
}
