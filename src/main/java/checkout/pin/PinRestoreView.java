package checkout.pin;

import ui.pin.state.PinView;

/**
 * Общий интерфейс для View классов
 */
public interface PinRestoreView extends PinView {

    /** The resend timer's text (time left). */
    void showTimer(String time);

    void hideLoader();

    /** The checked code lets the new PIN be entered: the PIN pad replaces the code input. */
    void changeToNewPinInput();

    /** The resend timer ran out: a new code may be requested. */
    void showResendButton();

    void showCodeInput();
}
