/*
 * Turns any error into a call of a Kotlin no-argument action; the throwable itself is ignored, and
 * a null action makes the call do nothing.
 */
package app.browser.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class RunnableConsumer implements Consumer<Throwable> {
    public final Function0<?> action;

    public RunnableConsumer(Function0<?> action) {
        this.action = action;
    }

    @Override
    public final void accept(Throwable throwable) {
        Function0<?> action = this.action;
        if (action != null) {
            action.invoke();
        }
    }
}
