/*
 * Completion action that turns off the loading state of the view's button. As an Action it
 * receives no value, unlike the error consumers that also clear the loading state.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;

import io.reactivex.rxjava3.functions.Action;

/** @noinspection ALL*/
public final class HideLoadingAction implements Action {
    public final VkFastLoginPresenter presenter;

    public HideLoadingAction(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        VkFastLoginPresenter presenter = this.presenter;
        ((VkFastLoginView)presenter.view).loadingButton.setLoading(false);
    }
}
