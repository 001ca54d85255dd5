/*
 * Models the sign-in state as a closed set of subclasses: Idle, shared through one INSTANCE, or
 * Active, created per login.
 */
package app.auth.silent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Состояние входа в аккаунт.
 */
public abstract class AuthState {
    /**
     * The marker argument is ignored; every subclass passes null.
     */
    public AuthState(DefaultConstructorMarker marker) {}

    public static final class Idle extends AuthState {
        public static final AuthState.Idle INSTANCE = new AuthState.Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Active extends AuthState {
        public Active(String login) {
            super(null);
        }
    }
}
