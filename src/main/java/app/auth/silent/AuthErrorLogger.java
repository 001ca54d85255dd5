/*
 * Receives throwables from Rx error paths and logs each one through VKCLogger.e. It holds no
 * state, so the shared INSTANCE can be passed anywhere a Consumer<Throwable> is needed.
 */
package app.auth.silent;

import com.vk.auth.main.VkClientAuthLib;
import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.functions.Consumer;

public final class AuthErrorLogger implements Consumer<Throwable> {
    public static final AuthErrorLogger INSTANCE = new AuthErrorLogger();

    @Override
    public final void accept(Throwable th) {
        Throwable th2 = th;
        VkClientAuthLib vkClientAuthLib = VkClientAuthLib.INSTANCE;
        VKCLogger.e(th2);
    }
}
