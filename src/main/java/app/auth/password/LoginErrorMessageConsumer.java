/*
 * Turns an error from a login request into a hint on the presenter's view, with no other handling.
 */
package app.auth.password;

import com.my.mygamesapp.R;
import com.vk.superapp.api.exceptions.AuthExceptions$IncorrectLoginDataException;
import io.reactivex.rxjava3.functions.Consumer;

public final class LoginErrorMessageConsumer implements Consumer {
    public final PasswordPresenter presenter;

    public LoginErrorMessageConsumer(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        PasswordPresenter passwordPresenter = this.presenter;
        Throwable th2 = (Throwable) obj;
        // IncorrectLoginDataException gets the wrong-password text and returns early; any other
        // Throwable, network-related or not, falls through to the network-error text.
        if (th2 instanceof AuthExceptions$IncorrectLoginDataException) {
            PasswordView passwordView = passwordPresenter.view;
            String string = passwordPresenter.context.getString(R.string.vk_connect_ask_password_wrong_pass);
            passwordView.showHint(string);
            return;
        }
        PasswordView passwordView2 = passwordPresenter.view;
        String string2 = passwordPresenter.context.getString(R.string.vk_auth_load_network_error);
        passwordView2.showHint(string2);
    }
}
