package checkout.pin;

import com.my.mygamesapp.R;
import com.vk.stat.scheme.SchemeStat;

import vk.pay.api.result.PinForgotResult;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs the SMS_SEND event, saves the forgot id of {@link PinForgotResult} if successful
 * or shows a toast in case of error
 */
public final class SmsSendConsumer implements Consumer {

    public final PinPresenter presenter;

    @Override
    public final void accept(Object o) {
        PinForgotResult result = (PinForgotResult) o;
        SchemeStat.TypeWelleZaCheckoutItem.EventType type = SchemeStat.TypeWelleZaCheckoutItem.EventType.SMS_SEND;
        // The result is set only while logEvent runs and is cleared right after, so a later event
        // does not carry it.
        presenter.analytics.eventData.setResult(result);
        presenter.analytics.trackEvent(type);
        presenter.analytics.eventData.setResult(null);
        if (result.isOk()) {
            // The forgot id is stored only on success; a failed result leaves the previous id in
            // place.
            presenter.pinForgotId = result.forgotId;
        } else {
            ((PinRestoreFragment) presenter.view).showToast(R.string.vk_common_network_error);
        }
    }

    public SmsSendConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
