/*
 * Display operations that a payment verification screen offers on top of PinView. Errors and
 * titles take string resource ids, while messages take raw text.
 */
package app.verification.biometric;

import com.vk.superapp.api.dto.checkout.model.VkOrderDescription;
import ui.pin.state.PinView;

public interface PaymentVerificationView extends PinView {
    void hideProgress();

    void showErrorMessage(int messageRes);

    void showMessage(String message);

    void showOrderDescription(VkOrderDescription vkOrderDescription);

    void showPinScreen();

    void showSuccess();

    void showTitle(int titleRes);
}
