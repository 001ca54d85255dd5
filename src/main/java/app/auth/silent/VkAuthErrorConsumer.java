package app.auth.silent;

import com.vk.auth.main.VkClientAuthLib;
import m.c.a.d.Consumer;

public final class VkAuthErrorConsumer implements Consumer {
    public static final VkAuthErrorConsumer INSTANCE = new VkAuthErrorConsumer();

    @Override
    public final void accept(Object value) {
        // The cast throws ClassCastException if the value is not a Throwable; null passes.
        Throwable error = (Throwable) value;
        VkClientAuthLib authLib = VkClientAuthLib.INSTANCE;
    }
}
