package checkout.pin;

import io.reactivex.rxjava3.functions.Action;

/**
 * Hides the timer and shows the resend code button.
 */
public final class ResendEnabledAction implements Action {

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
