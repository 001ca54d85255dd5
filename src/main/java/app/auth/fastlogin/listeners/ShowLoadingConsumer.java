/*
 * Turns on the loading state of the view's button whenever the stream delivers a value, whatever
 * that value is. HideLoadingAction and the error consumers turn it back off.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;

import io.reactivex.rxjava3.functions.Consumer;

/** @noinspection ALL*/
public final class ShowLoadingConsumer implements Consumer {
    public final VkFastLoginPresenter presenter;

    public ShowLoadingConsumer(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        VkFastLoginPresenter presenter = this.presenter;
        ((VkFastLoginView)presenter.view).loadingButton.setLoading(true);
    }
}
