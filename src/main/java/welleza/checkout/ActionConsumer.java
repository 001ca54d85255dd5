/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. Each emitted item is cast to
 * CheckoutOrderResult and handed to the action.
 */
package welleza.checkout;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ActionConsumer implements Consumer
{
	public final Function1 action;

	public ActionConsumer(Function1 action)
	{
		this.action = action;
	}

	@Override
	public final void accept(Object obj)
	{
		Function1 this_action = action;
		// An item of any other type throws ClassCastException. A null item fails the check on the
		// next lines.
		CheckoutOrderResult it = (CheckoutOrderResult) obj;
		Intrinsics.checkNotNullParameter(this_action, "$action");
		Intrinsics.checkNotNullExpressionValue(it, "it");
		this_action.invoke(it);
	}
	
}
