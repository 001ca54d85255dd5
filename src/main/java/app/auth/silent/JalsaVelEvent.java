package app.auth.silent;

/**
 * An event of the auth flow that a screen hands to the sign-up router (SignUpRouter.B).
 */
public abstract class JalsaVelEvent {

    /**
     * The user's answer on a screen that ends the flow's current step (the unavailable-account
     * screen's support button sends true: the user asks for support).
     */
    public static final class Result extends JalsaVelEvent {
        public final boolean value;

        public Result(boolean value) {
            this.value = value;
        }
    }
}
