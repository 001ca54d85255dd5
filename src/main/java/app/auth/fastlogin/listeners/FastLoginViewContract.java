/*
 * Setters on the fast-login presenter's view that listeners such as ErrorLogConsumer call without
 * casting to the concrete view class.
 */
package app.auth.fastlogin.listeners;

/** @noinspection ALL*/
public interface FastLoginViewContract {

    void setAlternativeAuthButtonText(String text);

    void setChooseCountryEnable(boolean enable);

    void setContinueButtonEnabled(boolean enabled);

    void setLogin(String text);

    void setPhoneWithoutCode(String phone);
}
