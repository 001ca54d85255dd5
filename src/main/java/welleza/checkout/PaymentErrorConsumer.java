/*
 * RxJava error handler for the checkout payment path. It logs the received Throwable through
 * WelleZaCheckout.Companion.logError, then tells the captured router to show an error reason.
 */
package welleza.checkout;

import com.vk.superapp.welleza.checkout.WelleZaCheckout;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.checkout.animation.CheckoutRouterImpl;

public final class PaymentErrorConsumer implements Consumer
{
	public final CheckoutRouterImpl router;

	public PaymentErrorConsumer(CheckoutRouterImpl router)
	{
		this.router = router;
	}

	/**
	 * Any error is passed to WelleZaCheckout.Companion.h, then GooglePayUnavailable is shown
	 * whatever the error's type.
	 */
	@Override
	public final void accept(Object obj)
	{
		CheckoutRouterImpl this_router = router;
		Throwable error = (Throwable) obj;
		Intrinsics.checkNotNullParameter(this_router, "$router");
		// The throwable must be non-null before it is logged.
		Intrinsics.checkNotNullExpressionValue(error, "it");
		// Logging happens before the router call, so the error is recorded even if showing the
		// error screen fails.
		WelleZaCheckout.Companion.logError(error);
		this_router.showError(CheckoutErrorReason.GooglePayUnavailable.INSTANCE);
	}
	
}
