/*
 * Routes the server's answer to a login validation. NEED_PASSWORD opens the password screen for
 * the login, and NEED_EMAIL_CONFIRM sends an email-confirmation request. Every other result starts
 * phone validation. The response's sid, phone and email are used when present, and the typed login
 * stands in for a missing phone or email. Subscriptions started here are added to the presenter's
 * disposables.
 */
package app.auth.fastlogin.listeners;

import app.auth.utils.AuthCallbackDefaults;
import auth.signup.SignUpCallback;
import auth.phone.ValidatePhonePresenter;
import app.api.PhoneValidationImpl;
import app.superapp.bridge.ServiceLocator;

import com.vk.auth.main.JalsaVelSource;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.auth.ui.password.askpassword.VkAskPasswordForLoginData;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.dto.auth.VkAuthValidateLoginResponse;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableError;

public final class ValidateLoginConsumer implements Consumer {

    public final VkFastLoginPresenter presenter;

    public final String login;

    @Override
    public final void accept(Object obj) {
        VkFastLoginPresenter vkFastLoginPresenter = this.presenter;
        String str = this.login;
        VkAuthValidateLoginResponse vkAuthValidateLoginResponse = (VkAuthValidateLoginResponse) obj;

        java.lang.String sid = vkAuthValidateLoginResponse.sid;
        // A null sid becomes blank for the screen data, but the email branch reads the raw sid
        // again and fails through the error observable when it is null.
        if (sid == null) {
            sid = "";
        }
        Observable<java.lang.String> observable = null;
        // Any result other than the two named values, including null, maps to 3 and takes the
        // phone-validation branch.
        final int n = vkAuthValidateLoginResponse.result == VkAuthValidateLoginResponse.ValidateResult.NEED_PASSWORD ? 1 : vkAuthValidateLoginResponse.result == VkAuthValidateLoginResponse.ValidateResult.NEED_EMAIL_CONFIRM ? 2 : 3;
        final boolean b5 = true;
        if (n != 1) {
            if (n != 2) {
                if (n == 3) {
                    final java.lang.String phone = vkAuthValidateLoginResponse.phone;
                    // Falls back to the typed login when the response carries no phone.
                    final java.lang.String phone2 = phone == null ? str : phone;
                    final SignUpValidationScreenData.Login login = new SignUpValidationScreenData.Login(str, phone2, sid);
                    VkAuthMetaInfo vkAuthMetaInfo5;
                    // When the presenter has no meta info, a default with
                    // JalsaVelSource.BY_LOGIN is used, and the flag below is false only in that
                    // case.
                    if ((vkAuthMetaInfo5 = vkFastLoginPresenter.authMetaInfo) == null) {
                        vkAuthMetaInfo5 = new VkAuthMetaInfo(null, JalsaVelSource.BY_LOGIN);
                    }
                    final ValidatePhonePresenter validatePhone = vkFastLoginPresenter.loginValidator;
                    final boolean b = vkFastLoginPresenter.authMetaInfo == null ? false : b5;
                    AuthCallbackDefaults.addTo(validatePhone.validatePhone(login, vkAuthMetaInfo5, b, SignUpCallback.SignUpCallbacks.EMPTY), vkFastLoginPresenter.disposables);
                }
            }
            else {
                // The funnel event is tracked before the request starts, with no field items.
                RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.EMAIL_REG_ALLOWED, null);
                final java.lang.String s2 = vkAuthValidateLoginResponse.email;
                // Falls back to the typed login when the response carries no email.
                final java.lang.String emailAddress = s2 == null ? str : s2;
                final SignUpValidationScreenData.Email email = new SignUpValidationScreenData.Email(str, emailAddress, sid);
                final java.lang.String sid2 = vkAuthValidateLoginResponse.sid;
                if (sid2 != null) {
                    observable = ((PhoneValidationImpl) ServiceLocator.getApi().hitListenerInstance).sendPhoneCheck(sid2, b5);
                }
                // A missing sid yields an Observable that errors on subscribe with a
                // NullPointerException, so the failure reaches EmailValidationErrorHandler like
                // any request error.
                if (observable == null) {
                    final NullPointerException sidError = new NullPointerException("sid must not be null");
                    final Supplier errorSupplier = Functions.justSupplier(sidError);
                    observable = new ObservableError<>(errorSupplier);
                }
                // Loading is set on subscribe and cleared by LoadingStopAction. The subscription
                // is added to presenter.disposables with the other presenter subscriptions.
                final Disposable d = observable.doOnSubscribe(new LoadingStartConsumer(vkFastLoginPresenter)).doFinally(new LoadingStopAction(vkFastLoginPresenter)).subscribe(new EmailValidationListener(email, vkFastLoginPresenter), new EmailValidationErrorHandler(vkFastLoginPresenter), Functions.EMPTY_ACTION);
                AuthCallbackDefaults.addTo(d, vkFastLoginPresenter.disposables);
            }
        }
        else {
            // Only the login is passed to the password screen; the other optional values are null.
            final VkAskPasswordForLoginData data = new VkAskPasswordForLoginData(str, null, true, null);
            final VkFastLoginView.RouterImpl router = (VkFastLoginView.RouterImpl) vkFastLoginPresenter.router;
            router.view.askPasswordRouter.showPassword(data);
        }
    }

    public ValidateLoginConsumer(VkFastLoginPresenter presenter, String login) {
        super();
        this.presenter = presenter;
        this.login = login;
    }
}
