/*
 * Rx error consumer that casts the value to Throwable and reads VkClientAuthLib.INSTANCE, with no
 * other effect; a non-Throwable value fails the cast.
 */
package app.auth.silent;

import com.vk.auth.main.VkClientAuthLib;
import io.reactivex.rxjava3.functions.Consumer;

public final class VkAuthErrorConsumer implements Consumer {
    public static final VkAuthErrorConsumer INSTANCE = new VkAuthErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        VkClientAuthLib authLib = VkClientAuthLib.INSTANCE;
    }
}
