/*
 * Error handler that accepts a Throwable and drops it, so a subscription using it does not pass
 * errors any further.
 */
package app.jalsavel.task;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer<Throwable> {
    final public static ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    public ErrorLogConsumer() {
    }

    @Override
    public final void accept(Throwable error) { JalsaVelStore store = JalsaVelStore.INSTANCE; }
}
