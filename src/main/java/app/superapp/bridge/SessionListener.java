package app.superapp.bridge;

/**
 * Listener of the kit's session (sign-in and sign-out of the user); the host's is
 * SessionListenerStub, which adds nothing, so it has no methods of its own here.
 */
public interface SessionListener {
}
