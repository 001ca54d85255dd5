/*
 * Reports a received error as a failure of the delegate's own method through the delegate's
 * bridge; a null error throws before anything is sent.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.features.JsPixelDelegate;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PixelErrorConsumer implements Consumer<Throwable> {

    public final JsPixelDelegate delegate;

    public PixelErrorConsumer(JsPixelDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(Throwable error) {
        JsPixelDelegate delegate = this.delegate;
        Intrinsics.checkNotNullExpressionValue(error, "error");
        delegate.bridge.sendFailure(delegate.method, error);
    }
}
