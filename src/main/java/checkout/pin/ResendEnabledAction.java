package checkout.pin;

/**
 * Hides the timer and shows the resend code button.
 */
public final class ResendEnabledAction implements m.c.a.d.a {

    public final PinPresenter presenter;

    /**
     * Takes no input; it swaps the timer for the resend link.
     */
    @Override
    public final void run() {
        ((PinRestoreFragment) presenter.view).showResendCode();
    }

    public ResendEnabledAction(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
