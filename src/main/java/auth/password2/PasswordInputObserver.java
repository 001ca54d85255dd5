/*
 * Reacts to each password text change by starting a server check of the password. A new request
 * first disposes the pending one held in checkDisposable, so only the latest check can deliver to
 * PasswordCheckHandler or PasswordErrorHandler. The request carries the password together with the
 * nickname, last name, birthday and phone taken from the presenter's sign-up data.
 */
package auth.password2;

import com.vk.auth.enterbirthday.SimpleDate;
import com.vk.auth.enterpassword.EnterPasswordPresenter;

import app.auth.utils.AuthCallbackDefaults;
import app.rx.view.TextChangeEvent;
import app.rx.view.ViewEvent;
import app.api.AuthApi;
import app.api.AuthApiImpl;
import app.screen.resolve.ApiRequest;
import app.api.request.user.CheckPasswordRequest;
import app.superapp.bridge.ServiceLocator;

import java.util.Objects;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordInputObserver implements Consumer {
    public final EnterPasswordPresenter presenter;

    public PasswordInputObserver(EnterPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        EnterPasswordPresenter enterPasswordPresenter = this.presenter;
        ViewEvent viewEvent = (ViewEvent) obj;

        Intrinsics.checkNotNullParameter(enterPasswordPresenter, "this$0");

        // The cast requires a TextChangeEvent; other ViewEvent kinds throw ClassCastException.
        String password = ((TextChangeEvent) viewEvent).text.toString();

        // Skip when the same password is already being checked
        if (!Intrinsics.areEqual(enterPasswordPresenter.lastPassword, password) || !AuthCallbackDefaults.isActive(enterPasswordPresenter.checkDisposable)) {
            // An empty password cancels any pending check and marks the field empty, and no request is sent.
            if (password.length() == 0) {
                // Disposing here keeps a response for the old text from arriving after the field
                // was cleared.
                Disposable pending = enterPasswordPresenter.checkDisposable;
                if (pending != null) {
                    pending.dispose();
                }
                EnterPasswordView view = enterPasswordPresenter.view;
                if (view != null) {
                    view.setPasswordEmpty();
                }
            } else {
                Disposable disposable = enterPasswordPresenter.checkDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }

                PasswordSignUpData passwordSignUpData = enterPasswordPresenter.passwordSignUpData;
                // Sign-up data must be present; a null value throws NullPointerException before
                // any request is built.
                Objects.requireNonNull(passwordSignUpData);
                Intrinsics.checkNotNullParameter(password, "password");

                AuthApi authApi = ServiceLocator.getApi().authApiInstance;
                String nickname = passwordSignUpData.signUpData.getNickname();
                String lastName = passwordSignUpData.signUpData.lastName;
                SimpleDate birthday = passwordSignUpData.signUpData.getBirthday();
                // A missing birthday is sent as null rather than as a date string.
                String birthdayString = birthday == null ? null : birthday.toDateString();
                String phone = passwordSignUpData.signUpData.getPhone();
                Objects.requireNonNull((AuthApiImpl) authApi);
                Intrinsics.checkNotNullParameter(password, "password");

                // The new subscription replaces checkDisposable, so the next text change can
                // cancel it; both handlers share the same presenter and its hasError flag.
                enterPasswordPresenter.checkDisposable = ApiRequest.toObservable(new CheckPasswordRequest(password, nickname, lastName, birthdayString, phone)).subscribe(new PasswordCheckHandler(enterPasswordPresenter), new PasswordErrorHandler(enterPasswordPresenter));
            }
        }
    }
}
