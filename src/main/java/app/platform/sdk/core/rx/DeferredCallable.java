package app.platform.sdk.core.rx;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * The body of {@code defer { Observable.just(callable.call()) }}: runs the callable on each
 * subscription and emits its result.
 */
public final class DeferredCallable implements Supplier<ObservableSource<Object>> {
    public final Callable<?> callable;

    public DeferredCallable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public ObservableSource<Object> get() throws Exception {
        return Observable.just(callable.call());
    }
}
