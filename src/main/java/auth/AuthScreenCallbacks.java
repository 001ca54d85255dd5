package auth;

/**
 * What the auth host opens its start screen through (AuthScreenOpener).
 */
public interface AuthScreenCallbacks {
    /** Starts the flow over; the landing itself opens only when openScreen is true. */
    void openLanding(boolean openScreen);
}
