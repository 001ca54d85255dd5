/*
 * RxJava consumer that ignores the emitted item. Each time it is called, it moves the silent login
 * presenter to the shared auth state through the static updateState.
 */
package app.auth.silent2;

import com.vk.auth.ui.silent.VkSilentLoginPresenter;
import com.vk.auth.ui.silent.VkSilentLoginView;

import io.reactivex.rxjava3.functions.Consumer;

public final class SilentLoginAuthStateConsumer implements Consumer {
    public final VkSilentLoginPresenter presenter;

    public SilentLoginAuthStateConsumer(VkSilentLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        VkSilentLoginPresenter presenter = this.presenter;
        VkSilentLoginPresenter.updateState(presenter, SilentLoginAuthState.INSTANCE);
    }
}
