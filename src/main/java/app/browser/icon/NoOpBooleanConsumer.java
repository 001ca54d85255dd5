/*
 * Shared RxJava consumer that casts each emitted value to Boolean and then discards it. A value of
 * any other type fails the cast with a ClassCastException.
 */
package app.browser.icon;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpBooleanConsumer implements Consumer {
    public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

    @Override
    public final void accept(Object obj) {
        // the result is ignored
        Boolean value = (Boolean) obj;
    }
}
