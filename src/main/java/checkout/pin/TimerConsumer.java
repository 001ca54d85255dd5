package checkout.pin;

/**
 * Shows the time left on the timer view.
 */
public final class TimerConsumer implements m.c.a.d.f {

    public final PinPresenter presenter;

    @Override
    public final void accept(Object o) {
        // Expects an already formatted String, such as the one TimerValueFunction produces.
        String time = (String) o;
        PinRestoreView view = presenter.view;
        ((PinRestoreFragment) view).showTimer(time);
    }

    public TimerConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
