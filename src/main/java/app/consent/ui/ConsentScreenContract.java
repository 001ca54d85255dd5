/*
 * Operations of a consent screen: start, retry, cancel, toggling an app, opening URLs and showing
 * consent info.
 */
package app.consent.ui;

import com.vk.auth.main.LegalInfoOpenerDelegate;

public interface ConsentScreenContract {
    void onAppToggled(ConsentAppUi consentAppUi);
    void onCancel();
    void onRetry();
    void onStart();
    void openUrl(String url);
    void setLegalInfoOpener(LegalInfoOpenerDelegate legalInfoOpenerDelegate);
    void showConsentInfo(ConsentAppInfo consentInfo);
}
