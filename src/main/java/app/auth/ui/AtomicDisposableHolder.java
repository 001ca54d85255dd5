/*
 * Acts as an RxJava Observer base that keeps its upstream Disposable in an atomic reference, so
 * subscribing and disposing can race across threads. onSubscribe stores the first Disposable,
 * dispose swaps in the DISPOSED marker, and isDisposed checks for that marker. Subclasses supply
 * onNext and onError and may override the empty onComplete.
 */
package app.auth.ui;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import app.util.text.MessageUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public abstract class AtomicDisposableHolder implements Observer, Disposable {

    public final AtomicReference<Disposable> upstream = new AtomicReference();

    // accepts only the first upstream; a later one is disposed and reported
    @Override
    public final void onSubscribe(Disposable s) {
        AtomicReference<Disposable> reference = this.upstream;
        Class type = this.getClass();
        Objects.requireNonNull(s, "next is null");
        // compareAndSet from null fails both when an upstream is already held and when dispose()
        // ran first, so in either case the new Disposable is disposed.
        if (!reference.compareAndSet(null, s)) {
            s.dispose();
            // A DISPOSED slot means this holder was disposed before subscribing, which is not
            // reported. Only a second real upstream raises the ProtocolViolationException through
            // RxJavaPlugins.onError.
            if (reference.get() != DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException(MessageUtils.concatFive("It is not allowed to subscribe with a(n) ", type.getName(), " multiple times. Please create a fresh instance of ", type.getName(), " and subscribe that to the target source instead.")));
            }
        }

    }

    @Override
    public final void dispose() {
        // Swaps in DISPOSED and disposes the held upstream. A later onSubscribe() call then disposes its
        // argument at once.
        DisposableHelper.dispose(this.upstream);
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }

    /**
     * Completion needs no work by default; subclasses override it to react.
     */
    @Override
    public void onComplete() {
    }
}
