package ui.pin.state;

import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationInfo;
import kotlin.text.StringsKt;

/**
 * Общая логика ввода пин-кода: копит введённые цифры, обновляет точки в {@link PinView}
 * и вызывает onPinFilled, когда введено pinLength цифр.
 */
public abstract class PinInputPresenter implements PinInputListener {

    /**
     * Keys pressed once pinLength digits are stored are ignored, so the buffer never grows past
     * pinLength and onPinFilled fires once per fill.
     */
    public final PinView view;
    public final int pinLength;
    public final PayVerificationInfo verificationInfo;
    public final StringBuilder pinBuilder;

    public PinInputPresenter(PinView view, int pinLength, PayVerificationInfo verificationInfo) {
        this.view = view;
        this.pinLength = pinLength;
        this.verificationInfo = verificationInfo;
        pinBuilder = new StringBuilder();
    }

    @Override
    public void onKey(String key) {
        if (pinBuilder.length() >= pinLength) {
            return;
        }
        pinBuilder.append(key);
        view.addDot();
        if (pinBuilder.length() == pinLength) {
            // This runs before the wrong-pin flag is reset below, so onPinFilled still sees the flag
            // set.
            onPinFilled();
        }
        if (verificationInfo.wrongPinState) {
            resetVerification();
        }
    }

    @Override
    public void onDelete(boolean clearAll) {
        if (clearAll) {
            clearPin();
        } else {
            if (pinBuilder.length() > 0) {
                pinBuilder.deleteCharAt(pinBuilder.length() - 1);
            }
            view.removeDot();
        }
        // While a_4 is set, any delete wipes the whole pin, not just one digit, and then clears
        // the flag.
        if (verificationInfo.wrongPinState) {
            clearPin();
            resetVerification();
        }
    }

    public abstract void onPinFilled();

    public void clearPin() {
        StringsKt.clear(pinBuilder);
        view.clearDots();
    }

    public void resetVerification() {
        verificationInfo.wrongPinState = false;
    }

}
