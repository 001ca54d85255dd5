/*
 * Callbacks a login confirmation presenter uses to drive its screen: loading and progress
 * indicators, errors, info text and items, a resend timer, status, and closing.
 */
package app.loginconfirmation;

import app.auth.ui.AuthView;
import com.vk.auth.loginconfirmation.VkLoginConfirmationStatusType;

import java.util.List;

public interface LoginConfirmationView extends AuthView {
    void closeScreen();

    void hideLoading();

    void hideProgress();

    void showError();

    void showInfo(String title, String subtitle, String description);

    void showInfoItems(List<InfoItem> items);

    void showLoading();

    void showProgress();

    void showResendTimer();

    void showStatus(VkLoginConfirmationStatusType statusType);
}
