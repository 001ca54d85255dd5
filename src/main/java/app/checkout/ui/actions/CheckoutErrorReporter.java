/*
 * Serves as the doOnError hook that CheckoutInteractor.logErrors attaches, so a failed checkout
 * request is reported before the error reaches the subscriber.
 */
package app.checkout.ui.actions;

import com.vk.superapp.welleza.checkout.WelleZaCheckout;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared stateless instance passing each Throwable to WelleZaCheckout.Companion.logError.
 */
public final class CheckoutErrorReporter implements Consumer {
    public static final CheckoutErrorReporter instance = new CheckoutErrorReporter();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        WelleZaCheckout.Companion companion = WelleZaCheckout.Companion;
        // A null error throws here instead of being logged.
        Intrinsics.checkNotNullExpressionValue(th, "it");
        companion.logError(th);
    }
}
