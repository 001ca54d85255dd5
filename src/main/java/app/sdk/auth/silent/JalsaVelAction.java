package app.sdk.auth.silent;

import app.auth.silent.AuthScreenState;

/**
 * Auth screens the sign-in flow can be asked to show through AuthScreenController.showAuthScreen.
 */
public abstract class JalsaVelAction implements AuthScreenState {

    /**
     * The login screen, prefilled with the login typed so far (may be empty). sid is the session
     * to continue, null for a fresh login.
     */
    public static final class Login extends JalsaVelAction {
        public final String login;
        public final String sid;

        public Login(String login, String sid) {
            this.login = login;
            this.sid = sid;
        }
    }
}
