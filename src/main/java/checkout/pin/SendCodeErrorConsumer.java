package checkout.pin;

import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;

/**
 * Handles error on api call ( shows toast, hides timer & logs error )
 */
public final class SendCodeErrorConsumer implements m.c.a.d.f {

    public final PinPresenter presenter;

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        ((PinRestoreFragment) presenter.view).showToast(R.string.vk_common_network_error);
        // pinSubscription is handed to disposables.a and dropped, and then the resend link is
        // shown so a new code can be requested.
        m.c.a.c.c subscription = presenter.pinSubscription;
        if (subscription != null) {
            presenter.disposables.a(subscription);
        }
        presenter.pinSubscription = null;
        ((PinRestoreFragment) presenter.view).showResendCode();
        WelleZaCheckout.g.h(throwable);
    }

    public SendCodeErrorConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
