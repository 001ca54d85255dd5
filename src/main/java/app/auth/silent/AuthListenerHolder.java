/*
 * One process-wide set of VkClientAuthCallback listeners, shared through the static field.
 */
package app.auth.silent;

import app.vk.listeners.ListenerSet;

public final class AuthListenerHolder {
    public static final ListenerSet<VkClientAuthCallback> authListeners = new ListenerSet<>();
}
