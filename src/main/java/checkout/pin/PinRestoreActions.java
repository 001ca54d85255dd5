package checkout.pin;

import ui.pin.state.PinInputListener;
import app.checkout.base.BackPressHandler;

/**
 * Presenter contract covering keypad input, back press, resend requests and the SMS hint.
 */
public interface PinRestoreActions extends BackPressHandler, PinInputListener {

    void onResendRequested();

    void showSmsHint(String text);

    /** Shows the code request step (the send button and the resend wait). */
    void showCodeRequest();
}
