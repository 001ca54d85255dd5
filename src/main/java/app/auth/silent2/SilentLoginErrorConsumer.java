package app.auth.silent2;

import com.vk.auth.ui.silent.VkSilentLoginPresenter;
import com.vk.auth.ui.silent.VkSilentLoginView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Any emitted error moves the screen to SilentLoginErrorState. The error object itself is never
 * inspected or kept.
 */
public final class SilentLoginErrorConsumer implements Consumer {
    public final VkSilentLoginPresenter presenter;

    public SilentLoginErrorConsumer(VkSilentLoginPresenter vkSilentLoginPresenter) {
        this.presenter = vkSilentLoginPresenter;
    }

    @Override
    public final void accept(Object obj) {
        VkSilentLoginPresenter presenter = this.presenter;
        // The state is stored on the presenter before the view gets it, so both hold the same
        // instance (updateState draws it on presenter.view).
        VkSilentLoginPresenter.updateState(presenter, SilentLoginErrorState.INSTANCE);
    }
}
