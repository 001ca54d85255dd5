/*
 * View contract the email-entry presenter drives: it exposes ads-acceptance and email change
 * streams and takes commands for loading, input status, email text, a suggestion, the keyboard and
 * the continue button.
 */
package app.auth.email;

import app.auth.ui.AuthView;
import app.rx.view.ViewEvent;
import io.reactivex.rxjava3.core.Observable;

public interface EnterEmailView extends AuthView {
    Observable<Boolean> getAdsChanges();

    Observable<ViewEvent> getEmailChanges();

    void hideLoading();

    void setAdsAcceptance(boolean acceptAds);

    void setContinueButtonEnabled(boolean enabled);

    void setEmail(String email);

    void setEmailSuggestion(String suggest);

    void setLoading(boolean visible);

    void showInputStatus(InputStatus inputStatus);

    void showKeyboard();
}
