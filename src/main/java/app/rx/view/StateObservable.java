/*
 * Base class for observables of a piece of view state. Subclasses supply getValue and subscribeTo,
 * which attaches a change listener. Subscribing to the StateObservable itself also replays the
 * current value. DelegatingObservable only forwards later changes.
 */
package app.rx.view;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public abstract class StateObservable<T> extends Observable<T> {
    public final class DelegatingObservable extends Observable<T> {
        public DelegatingObservable() {
        }

        @Override
        public void subscribeActual(Observer<? super T> observer) {
            StateObservable.this.subscribeTo(observer);
        }
    }

    public abstract T getValue();

    // Emits the current value right after subscribing.
    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // The listener is attached first because subscribeTo calls onSubscribe, which must reach
        // the observer before the first onNext.
        subscribeTo(observer);
        observer.onNext(getValue());
    }

    public abstract void subscribeTo(Observer<? super T> observer);
}
