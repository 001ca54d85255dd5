package app.browser.callbacks;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the last result and retry count for one loader function, with a fixed attempt limit.
 */
public final class PageLoader<T extends ScrollState> {
    public T result;
    public int retryCount;
    public final int maxAttempts;
    public final Function1<Integer, Observable<T>> loader;
    public final Object lock;

    public PageLoader(int maxAttempts, Function1<? super Integer, ? extends Observable<T>> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.maxAttempts = maxAttempts;
        this.loader = (Function1<Integer, Observable<T>>) call;
        // Each loader gets its own lock object, so two loaders never share a monitor.
        this.lock = new Object();
    }
}
