package app.auth.silent;

/**
 * Marker type for the states passed to SignUpView.showSignUp.
 */
public interface SignUpScreenState {
}
