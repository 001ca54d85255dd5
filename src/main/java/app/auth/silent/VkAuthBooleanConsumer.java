/*
 * Rx consumer for Boolean values: it casts the value and reads VkClientAuthLib.INSTANCE, with no
 * other effect; a non-Boolean value throws ClassCastException.
 */
package app.auth.silent;

import com.vk.auth.main.VkClientAuthLib;
import io.reactivex.rxjava3.functions.Consumer;

public final class VkAuthBooleanConsumer implements Consumer {
    public static final VkAuthBooleanConsumer INSTANCE = new VkAuthBooleanConsumer();

    @Override
    public final void accept(Object value) {
        Boolean flag = (Boolean) value;
        VkClientAuthLib authLib = VkClientAuthLib.INSTANCE;
    }
}
