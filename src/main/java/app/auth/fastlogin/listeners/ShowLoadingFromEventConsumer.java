/*
 * Has the same effect as ShowLoadingConsumer: any event, whatever its value, puts the view's
 * button into its loading state. HideLoadingAction and the error handlers can clear that state.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;

import io.reactivex.rxjava3.functions.Consumer;

/** @noinspection ALL*/
public final class ShowLoadingFromEventConsumer implements Consumer {
    public final VkFastLoginPresenter presenter;

    public ShowLoadingFromEventConsumer(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        VkFastLoginPresenter presenter = this.presenter;
        ((VkFastLoginView)presenter.view).loadingButton.setLoading(true);
    }
}
