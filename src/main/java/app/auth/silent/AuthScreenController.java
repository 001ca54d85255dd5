/*
 * Declares what a controller for an auth screen exposes: showing a state, sign-up and code
 * sending, storing credentials, dismissal and resets.
 */
package app.auth.silent;

import android.content.Context;

public interface AuthScreenController {
    void startSignUp();

    boolean isPhoneValid(String str);

    void dismiss();

    void clearState();

    void showAuthScreen(AuthScreenState state);

    void resetCounter();

    void storeCredentials(String login, String password);

    void sendCode(String phone);

    void launchAuth(Context context, boolean shouldSwitchAccounts);
}
