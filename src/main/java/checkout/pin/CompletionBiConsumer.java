/*
 * Ignores both the result and the throwable and hides the loader on the presenter's view, cast to
 * BaseLoadingFragment, so success and failure end alike.
 */
package checkout.pin;

import app.checkout.base.ui.BaseLoadingFragment;
import io.reactivex.rxjava3.functions.BiConsumer;

/**
 * Hides the loader when the request finishes.
 */
public final class CompletionBiConsumer implements BiConsumer {

    public final PinPresenter presenter;

    @Override
    public final void accept(Object result, Object throwable) {
        ((BaseLoadingFragment<?>) presenter.view).hideLoader();
    }

    public CompletionBiConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
