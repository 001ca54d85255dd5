/*
 * When an event arrives, moves the presenter into the UsersLoading state and redraws the view, but
 * only if the consumer was built with showLoading. Otherwise the event is ignored.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;

import io.reactivex.rxjava3.functions.Consumer;

/** @noinspection ALL*/
public final class LoadingToggleConsumer implements Consumer {
    public final boolean showLoading;
    public final VkFastLoginPresenter presenter;

    public LoadingToggleConsumer(boolean showLoading, VkFastLoginPresenter presenter) {
        this.showLoading = showLoading;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        boolean showLoading = this.showLoading;
        VkFastLoginPresenter presenter = this.presenter;
        if (showLoading) {
            // setState runs before updateView so that the view draws the loading state.
            presenter.setState(VkFastLoginState.UsersLoading.INSTANCE);
            presenter.updateView();
        }
    }
}
