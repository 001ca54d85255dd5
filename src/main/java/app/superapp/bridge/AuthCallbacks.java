/*
 * Listener for the auth bridge with no behaviour of its own.
 */
package app.superapp.bridge;

public final class AuthCallbacks implements VkConnectAuthBridge.Listener {
}
