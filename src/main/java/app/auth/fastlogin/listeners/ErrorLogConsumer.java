/*
 * Error handler that logs the throwable under the fast-login tag and enables country selection on
 * the view again, without showing the user an error.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.functions.Consumer;

/** @noinspection ALL*/
public final class ErrorLogConsumer implements Consumer {
    public final VkFastLoginPresenter presenter;

    public ErrorLogConsumer(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        VkFastLoginPresenter presenter = this.presenter;
        Throwable error = (Throwable)value;
        VKCLogger.e("[FastLoginPresenter]", error);
        // This goes through the FastLoginViewContract interface, so no cast to VkFastLoginView is
        // needed.
        presenter.view.setChooseCountryEnable(true);
    }
}
