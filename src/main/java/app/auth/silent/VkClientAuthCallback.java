package app.auth.silent;

/**
 * A listener of the signed-in user's stored info, held in AuthListenerHolder.authListeners. It is
 * told of a change through the set's subject, which VkClientAuthLib feeds when the user's phone is
 * updated.
 */
public interface VkClientAuthCallback {
}
