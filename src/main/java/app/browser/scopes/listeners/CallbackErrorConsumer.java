/*
 * Casts each RxJava item to Throwable and passes it to the ErrorCallback given at construction; a
 * non-Throwable item throws ClassCastException.
 */
package app.browser.scopes.listeners;

import app.browser.bridge.handlers.ErrorCallback;
import io.reactivex.rxjava3.functions.Consumer;

public final class CallbackErrorConsumer implements Consumer {
    public final ErrorCallback callback;

    public CallbackErrorConsumer(ErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object t) {
        Throwable error = (Throwable) t;
        this.callback.onError(error);
    }
}
