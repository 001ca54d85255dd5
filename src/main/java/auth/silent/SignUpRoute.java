package auth.silent;

/**
 * A step of the sign-up flow that a screen asks the sign-up router to go to (SignUpRouter.g).
 */
public abstract class SignUpRoute {

    /** Confirm the phone by a code (the existing profile's "forgot password"); sid may be null. */
    public static final class ConfirmPhone extends SignUpRoute {
        public final String phone;
        public final String sid;

        public ConfirmPhone(String phone, String sid) {
            this.phone = phone;
            this.sid = sid;
        }
    }
}
