package app.auth.anonymous;

/**
 * Enables or disables anonymous authorization.
 */
public final class AnonymousAuthFlag implements AuthMarker {
    /**
     * Fixed at construction.
     */
    public final boolean enabled;

    public AnonymousAuthFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
