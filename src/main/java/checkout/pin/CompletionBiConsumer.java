package checkout.pin;

import app.checkout.base.ui.BaseLoadingFragment;

/**
 * Hides the loader when the request finishes.
 */
public final class CompletionBiConsumer implements m.c.a.d.b {

    public final PinPresenter presenter;

    /**
     * Result and error are both ignored, so the loader hides whichever way the request ends.
     */
    @Override
    public final void accept(Object result, Object throwable) {
        ((BaseLoadingFragment<?>) presenter.view).hideLoader();
    }

    public CompletionBiConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
