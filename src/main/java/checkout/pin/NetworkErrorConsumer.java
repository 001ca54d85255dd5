package checkout.pin;

import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import app.checkout.base.ui.BaseLoadingFragment;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles error on api call ( shows toast & logs error )
 */
public final class NetworkErrorConsumer implements Consumer {

    public final PinPresenter presenter;

    @Override
    public final void accept(Object o) {
        // The loader of the code check is hidden, the user sees a generic network error toast,
        // and the throwable is passed to WelleZaCheckout.g.h.
        Throwable throwable = (Throwable) o;
        ((BaseLoadingFragment<?>) presenter.view).hideLoader();
        ((PinRestoreFragment) presenter.view).showToast(R.string.vk_common_network_error);
        WelleZaCheckout.Companion.logError(throwable);
    }

    public NetworkErrorConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
