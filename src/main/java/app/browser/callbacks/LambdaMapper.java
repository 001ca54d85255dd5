/*
 * Lets a Kotlin property reference serve as an RxJava Function: each SubscriptionResultItem is
 * passed to the property's invoke, and the value read is returned as an AppRequestResult.
 */
package app.browser.callbacks;

import app.api.request.app.AppRequestResult;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty1;

public final class LambdaMapper implements Function {
    public final KProperty1 function;

    public LambdaMapper(KProperty1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function1 = this.function;
        SubscriptionResultItem subscriptionResultItem = (SubscriptionResultItem) obj;
        return (AppRequestResult) function1.invoke(subscriptionResultItem);
    }
}
