/*
 * Applies each text change from the login field to the presenter. While the state is EnterLogin,
 * it stores the text as the login in a copied state and then passes the same text to
 * onInputChanged; in any other state the event is dropped.
 */
package app.auth.fastlogin.listeners;

import app.rx.view.TextChangeEvent;
import app.rx.view.ViewEvent;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;
import io.reactivex.rxjava3.functions.Consumer;

public final class LoginInputConsumer implements Consumer {

    public final VkFastLoginPresenter presenter;

    public LoginInputConsumer(VkFastLoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        VkFastLoginPresenter vkFastLoginPresenter = this.presenter;
        ViewEvent event = (ViewEvent) obj;
        VkFastLoginState vkFastLoginState = vkFastLoginPresenter.state;

        if (vkFastLoginState instanceof VkFastLoginState.EnterLogin) {
            // The event must be a TextChangeEvent; any other ViewEvent fails this cast with a
            // ClassCastException.
            java.lang.String login = ((TextChangeEvent) event).text.toString();
            vkFastLoginPresenter.setState(VkFastLoginState.EnterLogin.copy((VkFastLoginState.EnterLogin) vkFastLoginState, null, false, false, false, login, 15));
            // Called after setState, so the presenter already holds the new login when it reacts
            // to the input.
            vkFastLoginPresenter.onInputChanged(login);
        }
    }
}
