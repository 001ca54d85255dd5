/*
 * Rx error consumer that writes the received Throwable to the Android log at error level, under
 * the tag AuthLib with an empty message.
 */
package app.auth.silent;

import android.util.Log;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Пишет полученную ошибку в лог.
 */
public final class LogErrorConsumer implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void accept(Object value) {
        Log.e("AuthLib", "", (Throwable) value);
    }
}
