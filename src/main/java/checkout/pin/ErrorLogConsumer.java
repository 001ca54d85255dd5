package checkout.pin;

import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles error on api call ( shows toast & logs error )
 */
public final class ErrorLogConsumer implements Consumer {

    public final PinPresenter presenter;

    @Override
    public final void accept(Object o) {
        // Same handling as NetworkErrorConsumer: a generic network toast, then the throwable goes
        // to WelleZaCheckout.g.h.
        Throwable throwable = (Throwable) o;
        ((PinRestoreFragment) presenter.view).showToast(R.string.vk_common_network_error);
        WelleZaCheckout.Companion.logError(throwable);
    }

    public ErrorLogConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
