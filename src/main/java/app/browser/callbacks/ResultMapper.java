/*
 * Rx function adapter that casts the stored Kotlin function reference to Function1 and applies it
 * to each value, returning the result unchanged.
 */
package app.browser.callbacks;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KFunction;

public final class ResultMapper implements Function {
    public final KFunction transform;

    public ResultMapper(KFunction transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = (Function1) this.transform;
        return function.invoke(obj);
    }
}
