/*
 * Applies text changes from the phone field to the presenter. While the state is EnterLogin, the
 * typed text replaces the number inside the state's VkAuthPhone, the state is swapped for a copy
 * holding that phone, and onInputChanged receives the same text. Events in any other state are
 * ignored.
 */
package app.auth.fastlogin.listeners;

import app.rx.view.TextChangeEvent;
import app.rx.view.ViewEvent;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;
import com.vk.auth.utils.VkAuthPhone;
import io.reactivex.rxjava3.functions.Consumer;

public final class PhoneLoginInputConsumer implements Consumer {

    public final VkFastLoginPresenter presenter;

    public PhoneLoginInputConsumer(VkFastLoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object phone) {
        VkFastLoginPresenter presenter = this.presenter;
        ViewEvent event = (ViewEvent) phone;

        VkFastLoginState vkFastLoginState = presenter.state;
        if (vkFastLoginState instanceof VkFastLoginState.EnterLogin) {
            // The event must be a TextChangeEvent; another ViewEvent type fails this cast.
            String text = ((TextChangeEvent) event).text.toString();
            VkFastLoginState.EnterLogin login = (VkFastLoginState.EnterLogin) vkFastLoginState;
            // Only the number text is supplied here, with null passed for the country argument.
            VkAuthPhone vkAuthPhone = VkAuthPhone.copy(login.phone, null, text, 1);
            presenter.setState(VkFastLoginState.EnterLogin.copy(login, vkAuthPhone, false, false, false, null, 30));
            presenter.onInputChanged(text);
        }
    }
}
