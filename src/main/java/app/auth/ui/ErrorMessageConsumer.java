/*
 * Consumes a Throwable from an Rx error path, maps it with VkErrorMapper.buildError using the
 * presenter's context, and shows the result on the presenter's view.
 */
package app.auth.ui;

import android.content.Context;

import com.vk.auth.base.BaseAuthPresenter;

import app.auth.phone.VkErrorMapper;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorMessageConsumer implements Consumer {

    public final BaseAuthPresenter presenter;

    public ErrorMessageConsumer(BaseAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BaseAuthPresenter presenter = this.presenter;
        // The cast throws ClassCastException if the value is not a Throwable.
        Throwable error = (Throwable) value;
        AuthView view = presenter.view;
        // When the presenter has no view, the error is dropped without being mapped.
        if (view != null) {
            Context context = presenter.context;
            view.showError(VkErrorMapper.buildError(context, error));
        }
    }
}
