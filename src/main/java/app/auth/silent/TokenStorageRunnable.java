/*
 * Restores a saved JalsaVelSession and hands it to a stored callback. run first requires that
 * VkClientAuthLib.config has been set, and fails with UninitializedPropertyAccessException
 * otherwise. It then calls JalsaVelSession.restore and invokes the callback only when a session
 * comes back.
 */
package app.auth.silent;

import app.sdk.api.core.auth.JalsaVelSession;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.main.VkClientAuthLibConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TokenStorageRunnable implements Runnable {
    public final Function1 tokenProcessor;

    public TokenStorageRunnable(Function1 processor) {
        this.tokenProcessor = processor;
    }

    @Override
    public final void run() {
        Function1 processor = this.tokenProcessor;
        // The captured processor must be non-null, or run throws before touching the config.
        Intrinsics.checkNotNullParameter(processor, "$accessTokenProcessor");
        VkClientAuthLibConfig vkClientAuthLibConfig = VkClientAuthLib.config;
        if (vkClientAuthLibConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        VkClientAuthLibConfig vkClientAuthLibConfig2 = VkClientAuthLib.config;
        if (vkClientAuthLibConfig2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        JalsaVelSession session = JalsaVelSession.restore();
        // With no stored session the callback is skipped, so the caller gets no notification at
        // all.
        if (session != null) {
            processor.invoke(session);
        }
    }
}
