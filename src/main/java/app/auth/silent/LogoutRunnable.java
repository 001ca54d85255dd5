/*
 * Rx Action that, when run, forwards a stored logout listener and reason to
 * VkClientAuthLib.INSTANCE.logout.
 */
package app.auth.silent;

import com.vk.auth.main.VkClientAuthLib;
import com.vk.superapp.bridges.LogoutReason;
import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Передаёт [authLib] и [reason] в VkClientAuthLib при выходе из аккаунта.
 */
public final class LogoutRunnable implements Action {
    public final VkClientAuthLib.LogoutListener authLib;
    public final LogoutReason reason;

    @Override
    public final void run() {
        VkClientAuthLib.LogoutListener authLib = this.authLib;
        LogoutReason reason = this.reason;
        // A null reason fails here with a null-check exception before logout is called; a null
        // listener is passed on unchecked.
        Intrinsics.checkNotNullParameter(reason, "$reason");
        VkClientAuthLib.INSTANCE.logout(authLib, reason);
    }

    /**
     * The constructor does no checks, so a null reason is only detected when run is called.
     */
    public LogoutRunnable(VkClientAuthLib.LogoutListener authLib, LogoutReason reason) {
        this.authLib = authLib;
        this.reason = reason;
    }
}
