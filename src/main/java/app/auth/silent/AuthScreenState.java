/*
 * Empty interface used as the parameter type of AuthScreenController.showAuthScreen and
 * SignUpView.showScreen.
 */
package app.auth.silent;

public interface AuthScreenState {
}
