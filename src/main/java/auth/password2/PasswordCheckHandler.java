/*
 * Handles a password check response by clearing the presenter's hasError flag and picking a view
 * reaction from the ordinal of the response's securityLevel. Ordinals 0 and 1 show the security
 * message as an error or a warning. Ordinal 2 shows it as an attempts error and ordinal 3 shows
 * the blocked-account state, and in both cases the submit button is then enabled. Any other
 * ordinal only enables submit, and a null message is shown as an empty string.
 */
package auth.password2;

import com.vk.auth.enterpassword.EnterPasswordPresenter;
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordCheckHandler implements Consumer {
    public final EnterPasswordPresenter presenter;

    public PasswordCheckHandler(EnterPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        EnterPasswordPresenter enterPasswordPresenter = this.presenter;
        AccountCheckPasswordResponse response = (AccountCheckPasswordResponse) obj;

        Intrinsics.checkNotNullParameter(enterPasswordPresenter, "this$0");

        Intrinsics.checkNotNullExpressionValue(response, "it");
        // Cleared on each successful response so PasswordErrorHandler will show the message of the
        // next failure again.
        enterPasswordPresenter.hasError = false;

        EnterPasswordView view;
        String message = "";

        // Example: ordinal 2 with a null securityMessage calls showAttemptsError with "" and then
        // setSubmitEnabled2(true).
        int ordinal = response.securityLevel.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        view = enterPasswordPresenter.view;
                        if (view != null) {
                            view.showAccountBlocked();
                        }
                    }
                } else {
                    view = enterPasswordPresenter.view;
                    if (view != null) {
                        message = response.securityMessage;
                        if (message == null) {
                            message = "";
                        }

                        view.showAttemptsError(message);
                    }
                }

                // Reached for ordinal 2, 3 and any higher ordinal; ordinals 0 and 1 leave the
                // submit state unchanged.
                view = enterPasswordPresenter.view;
                if (view != null) {
                    view.setSubmitEnabled2(true);
                }
            } else {
                view = enterPasswordPresenter.view;
                if (view != null) {
                    message = response.securityMessage;
                    if (message == null) {
                        message = "";
                    }

                    view.showPasswordWarning(message);
                }
            }
        } else {
            view = enterPasswordPresenter.view;
            if (view != null) {
                message = response.securityMessage;
                if (message == null) {
                    message = "";
                }

                view.showPasswordError(message);
            }
        }
    }
}
