/*
 * Exposes a CompoundButton's checked state as an Observable. Subscribing through StateObservable
 * gives the current isChecked value, then one Boolean per later change. The listener installed on
 * the button is also the subscription's Disposable, and disposing clears the button's listener.
 * setOnCheckedChangeListener replaces any earlier listener, so on a given button only the most
 * recent subscriber receives change events.
 */
package app.rx.view;

import android.widget.CompoundButton;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observer;

public final class CompoundButtonCheckedObservable extends StateObservable<Boolean> {
    public final CompoundButton button;

    public CompoundButtonCheckedObservable(CompoundButton compoundButton) {
        this.button = compoundButton;
    }

    @Override
    public Boolean getValue() {
        return button.isChecked();
    }

    @Override
    public void subscribeTo(Observer<? super Boolean> observer) {
        CheckedChangeListener listener = new CheckedChangeListener(button, observer);
        // onSubscribe comes before the listener is attached, so Rx's rule that onSubscribe
        // precedes onNext holds even if a change fires at once.
        observer.onSubscribe(listener);
        button.setOnCheckedChangeListener(listener);
    }

    public static final class CheckedChangeListener extends MainThreadDisposable implements CompoundButton.OnCheckedChangeListener {
        public final CompoundButton button;
        public final Observer<? super Boolean> observer;

        public CheckedChangeListener(CompoundButton compoundButton, Observer<? super Boolean> observer) {
            this.button = compoundButton;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            button.setOnCheckedChangeListener(null);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean z2) {
            // Changes that arrive after dispose, but before onDispose has cleared the listener,
            // are dropped.
            if (!isDisposed()) {
                observer.onNext(z2);
            }
        }
    }
}
