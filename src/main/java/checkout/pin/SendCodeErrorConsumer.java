package checkout.pin;

import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles error on api call ( shows toast, hides timer & logs error )
 */
public final class SendCodeErrorConsumer implements Consumer {

    public final PinPresenter presenter;

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        ((PinRestoreFragment) presenter.view).showToast(R.string.vk_common_network_error);
        // pinSubscription is handed to disposables.remove and dropped, and then the resend link is
        // shown so a new code can be requested.
        Disposable subscription = presenter.pinSubscription;
        if (subscription != null) {
            presenter.disposables.remove(subscription);
        }
        presenter.pinSubscription = null;
        ((PinRestoreFragment) presenter.view).showResendCode();
        WelleZaCheckout.Companion.logError(throwable);
    }

    public SendCodeErrorConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
