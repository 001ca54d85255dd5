/*
 * Turns any value it receives into a showLoader call on the presenter's view, cast to
 * BaseLoadingFragment; the value itself is ignored.
 */
package checkout.pin;

import app.checkout.base.ui.BaseLoadingFragment;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows the loader when the request is subscribed to.
 */
public final class RequestDoneConsumer implements Consumer {

    public final PinPresenter presenter;

    @Override
    public final void accept(Object o) {
        ((BaseLoadingFragment<?>) presenter.view).showLoader();
    }

    public RequestDoneConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
