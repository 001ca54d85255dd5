/*
 * Passes each formatted time string to the fragment's showTimer, which hides the resend link and
 * shows the countdown; the presenter's view must be a PinRestoreFragment.
 */
package checkout.pin;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows the time left on the timer view.
 */
public final class TimerConsumer implements Consumer {

    public final PinPresenter presenter;

    @Override
    public final void accept(Object o) {
        String time = (String) o;
        PinRestoreView view = presenter.view;
        ((PinRestoreFragment) view).showTimer(time);
    }

    public TimerConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
