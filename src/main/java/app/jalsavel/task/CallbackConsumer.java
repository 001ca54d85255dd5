/*
 * Passes each Boolean from the load stream to an optional Kotlin callback; when the callback is
 * null, each value is dropped.
 */
package app.jalsavel.task;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackConsumer implements Consumer<Boolean> {
    public final Function1 callback;

    public CallbackConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Boolean value) {
        Function1 callback = this.callback;
        if (callback != null) {
            // Rejects a null value before the callback receives it.
            Intrinsics.checkNotNullExpressionValue(value, "it");
            callback.invoke(value);
        }

    }
}
