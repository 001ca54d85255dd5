/*
 * Consumes a Boolean availability result in a checkout flow. False makes the router show the
 * GooglePayUnavailable error reason. True passes the bottom sheet, analytics, fragment manager and
 * router to WelleZaCheckout.Companion.b. The four collaborators are captured at construction and
 * reused on every emission.
 */
package welleza.checkout;

import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.bottomsheet.WelleZaCheckoutBottomSheet;

import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.functions.Consumer;

import app.checkout.animation.CheckoutRouterImpl;

import app.checkout.analytics.CheckoutAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePayCheckConsumer implements Consumer
{
	public final CheckoutRouterImpl router;
	public final WelleZaCheckoutBottomSheet bottomSheet;
	public final CheckoutAnalytics analytics;
	public final FragmentManager host;

	public GooglePayCheckConsumer(CheckoutRouterImpl router, WelleZaCheckoutBottomSheet bottomSheet, CheckoutAnalytics analytics, FragmentManager host)
	{
		this.router = router;
		this.bottomSheet = bottomSheet;
		this.analytics = analytics;
		this.host = host;
	}

	@Override
	public final void accept(Object obj)
	{
		CheckoutRouterImpl this_router = router;
		WelleZaCheckoutBottomSheet bottomSheet = this.bottomSheet;
		CheckoutAnalytics this_analytics = analytics;
		FragmentManager host = this.host;
		Boolean isAvailable = (Boolean) obj;

		// Only router, bottom sheet and analytics are null-checked. The fragment manager is passed
		// on as given.
		Intrinsics.checkNotNullParameter(this_router, "$router");
		Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheet");
		Intrinsics.checkNotNullParameter(this_analytics, "$analytics");

		// Auto-unboxing here throws NullPointerException if a null Boolean is emitted.
		if(!isAvailable)
		{
			this_router.showError(CheckoutErrorReason.GooglePayUnavailable.INSTANCE);
		}
		else
		{
			WelleZaCheckout.Companion.b(bottomSheet, this_analytics, host, this_router);
		}
	}
	
}
