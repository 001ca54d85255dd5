package app.superapp.bridge;

import com.vk.auth.main.VkClientAuthLib;
import com.vk.superapp.bridges.LogoutReason;

/**
 * The SDK's core services as the browser's callbacks reach them (ServiceLocator.getCoreServices();
 * ClearSessionRunnable). clearSession is the session clearing the auth lib already does on logout:
 * VkClientAuthLib.logout (the VK session, the API token and the saved user info go; the logout callbacks
 * hear the reason, null when none is given).
 */
public final class CoreServices {
    public void clearSession(LogoutReason reason) {
        VkClientAuthLib.INSTANCE.logout(null, reason);
    }
}
