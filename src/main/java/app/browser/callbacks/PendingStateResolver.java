/*
 * Rx mapper that turns a PageLoader into a Maybe of its ScrollState. It either reuses the cached
 * result or starts a new fetch through nextPingMaybe.
 */
package app.browser.callbacks;

import app.superapp.util.AppUtilsKt;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeJust;

public final class PendingStateResolver implements Function<Object, Maybe<?>> {
    public static final PendingStateResolver INSTANCE = new PendingStateResolver();

    @Override
    public final Maybe<?> apply(Object obj) {
        PageLoader loader = (PageLoader) obj;
        int shouldLoad;
        // Example: with a non-ready state, retryCount 2 and maxAttempts 3 leads to a new load,
        // while at 3 of 3 the existing state is emitted as it is.
        synchronized (loader.lock) {
            ScrollState state = loader.result;
            // load when there is no state yet, or it failed and attempts are left
            shouldLoad = state == null || !state.isReady() && loader.retryCount < loader.maxAttempts ? 1 : 0;
        }
        Maybe result;
        if (shouldLoad != 0) {
            // The lock is released before nextPingMaybe is called and is taken again in the else
            // branch only to read the result.
            result = AppUtilsKt.nextPingMaybe(loader);
        } else {
            ScrollState state;
            synchronized (loader.lock) {
                state = loader.result;
                // This branch runs only when the earlier check saw a non-null result, and
                // checkNotNull throws if the result has been cleared since.
                Intrinsics.checkNotNull(state);
            }
            result = new MaybeJust<>(state);
        }
        return result;
    }
}
