package app.browser.scopes.listeners;

import app.browser.bridge.handlers.ErrorCallback;

/**
 * Consumer that forwards each failure to the callback given at construction.
 */
public final class CallbackErrorConsumer implements m.c.a.d.f {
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
