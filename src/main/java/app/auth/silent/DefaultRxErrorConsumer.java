/*
 * Rx error consumer that casts the received value to Throwable and hands it to VKCLogger.e; the
 * shared INSTANCE holds no state.
 */
package app.auth.silent;

import com.vk.superapp.core.utils.VKCLogger;
import io.reactivex.rxjava3.functions.Consumer;

public final class DefaultRxErrorConsumer implements Consumer {
    public static final DefaultRxErrorConsumer INSTANCE = new DefaultRxErrorConsumer();

    @Override
    public final void accept(Object value) {
        // A value that is not a Throwable fails this cast with ClassCastException.
        Throwable error = (Throwable) value;
        VKCLogger.e(error);
    }
}
