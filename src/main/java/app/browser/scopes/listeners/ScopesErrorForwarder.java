/*
 * Sends each Throwable from an RxJava error path to the ErrorCallback in the controller's d_3
 * field, read on every call, so a callback set after construction is the one used.
 */
package app.browser.scopes.listeners;

import com.vk.superapp.browser.internal.ui.scopes.ScopesController;

import app.browser.bridge.handlers.ErrorCallback;
import io.reactivex.rxjava3.functions.Consumer;

public final class ScopesErrorForwarder implements Consumer {
    public final ScopesController controller;

    public ScopesErrorForwarder(ScopesController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object t) {
        Throwable error = (Throwable) t;
        ErrorCallback callback = this.controller.d_3;
        callback.onError(error);
    }
}
