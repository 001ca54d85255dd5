/*
 * Applies each state a stream emits to the presenter and then redraws the view, so the screen
 * follows the latest emitted state.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;

import io.reactivex.rxjava3.functions.Consumer;

/** @noinspection ALL*/
public final class StateUpdateConsumer implements Consumer {
    public final VkFastLoginPresenter presenter;

    public StateUpdateConsumer(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        VkFastLoginPresenter presenter = this.presenter;
        // Any value that is not a VkFastLoginState makes this cast throw ClassCastException.
        VkFastLoginState state = (VkFastLoginState)value;
        presenter.setState(state);
        presenter.updateView();
    }
}
