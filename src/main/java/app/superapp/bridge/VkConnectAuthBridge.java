/*
 * Auth bridge contract with an empty nested Listener type.
 */
package app.superapp.bridge;

public interface VkConnectAuthBridge {
    interface Listener {}
}
