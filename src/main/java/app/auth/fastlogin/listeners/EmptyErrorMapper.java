/*
 * Rx mapping function that ignores the error it receives and returns Kotlin's shared empty list,
 * so a failed stream can continue with no items.
 */
package app.auth.fastlogin.listeners;

import kotlin.collections.EmptyList;
import io.reactivex.rxjava3.functions.Function;

final public class EmptyErrorMapper implements Function {

    /**
     * Single shared instance, since the class keeps no state.
     */
    public static final EmptyErrorMapper instance = new EmptyErrorMapper();

    @Override
    public final Object apply(Object error) {
        return EmptyList.INSTANCE;
    }
}
