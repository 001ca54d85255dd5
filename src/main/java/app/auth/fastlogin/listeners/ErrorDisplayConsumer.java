/*
 * Error handler for fast-login streams. It logs the throwable under the presenter's tag, then
 * turns it into a VkError using the presenter's context and asks the view to show that error.
 */
package app.auth.fastlogin.listeners;

import android.content.Context;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.superapp.core.utils.VKCLogger;

import app.auth.phone.VkErrorMapper;
import io.reactivex.rxjava3.functions.Consumer;

/** @noinspection ALL*/
public final class ErrorDisplayConsumer implements Consumer {
    public final VkFastLoginPresenter presenter;

    public ErrorDisplayConsumer(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        VkFastLoginPresenter presenter = this.presenter;
        Throwable error = (Throwable)value;
        // Logging comes first, so the error is recorded even if mapping or display then throws.
        VKCLogger.e("[FastLoginPresenter]", error);
        FastLoginViewContract view = presenter.view;
        Context context = presenter.context;
        // The view receives only the mapped error, never the raw throwable.
        VkErrorMapper.VkError vkError =
                VkErrorMapper.buildError(
                        context,
                        error);
        ((VkFastLoginView)view).showVkError(vkError);
    }
}
