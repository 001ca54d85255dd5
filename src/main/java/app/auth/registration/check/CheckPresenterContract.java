/*
 * Lists the actions a check screen's views invoke on a presenter: change contact, resend, submit,
 * clear the input and read the code.
 */
package app.auth.registration.check;

import app.auth.ui.AuthPresenter;

public interface CheckPresenterContract<V extends CheckViewContract> extends AuthPresenter<V> {
    void changeContact(String str);

    void clearInput();

    String getCode();

    void resendCode(String str);

    void submitCode();
}
