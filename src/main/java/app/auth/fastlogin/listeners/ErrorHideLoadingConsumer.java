/*
 * Error handler that logs the throwable without a tag and turns off the loading state of the
 * view's button, so a failed request does not leave the spinner running. It shows the user no
 * message.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.functions.Consumer;

/** @noinspection ALL*/
public final class ErrorHideLoadingConsumer implements Consumer {
    public final VkFastLoginPresenter presenter;

    public ErrorHideLoadingConsumer(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        VkFastLoginPresenter presenter = this.presenter;
        Throwable error = (Throwable)value;
        VKCLogger.e(error);
        ((VkFastLoginView)presenter.view)
                .loadingButton
                .setLoading(false);
    }
}
