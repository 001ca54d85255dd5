package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.superapp.core.utils.VKCLogger;
import com.vk.superapp.core.utils.VKCLogger$e$2;

import io.reactivex.rxjava3.functions.Consumer;

/** @noinspection ALL*/
public final class ErrorHideLoadingConsumer implements Consumer {
    public final VkFastLoginPresenter presenter;

    public ErrorHideLoadingConsumer(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Logs without a tag, and only when logging is enabled. The loading button is turned off
     * either way, so it never stays on after an error.
     */
    @Override
    public final void accept(Object value) {
        VkFastLoginPresenter presenter = this.presenter;
        Throwable error = (Throwable)value;
        VKCLogger$e$2 logError = new VKCLogger$e$2(error);
        if (VKCLogger.enabled) {
            logError.invoke();
        }
        ((VkFastLoginView)presenter.view)
                .loadingButton
                .setLoading(false);
    }
}
