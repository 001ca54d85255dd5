/*
 * Interface for the password screen: presenter handlers call these methods to show security
 * feedback, errors, the blocked state and a countdown, while passwordInput supplies the
 * text-change events.
 */
package auth.password2;

import app.auth.ui.AuthView;
import app.rx.view.ViewEvent;

import io.reactivex.rxjava3.core.Observable;

public interface EnterPasswordView extends AuthView {
    void clearPassword();

    void showErrorMessage(String str);

    void setSubmitEnabled2(boolean z);

    void showCredentials(String str, String str2);

    void showPasswordWarning(String str);

    void showPasswordError(String str);

    void setPasswordEmpty();

    void showAttemptsError(String str);

    void showAccountBlocked();

    void showCountdown(int i);

    Observable<ViewEvent> passwordInput();
}
