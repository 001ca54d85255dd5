/*
 * Reacts to the result of setting a new PIN. It records a NEW_PIN analytics event with the result
 * attached. Then it either toasts success and pops the router back to the PayVerificationFragment
 * entry, or clears the entered digits and shows a hint on the fragment.
 */
package checkout.pin;

import android.content.Context;
import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.stat.scheme.SchemeStat;

import vk.pay.api.result.CheckoutResult;
import app.checkout.animation.CheckoutRouter;
import app.checkout.animation.CheckoutRouterImpl;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles the new pin result: shows a success toast and returns to PayVerificationFragment,
 * otherwise clears the pin and shows a hint.
 */
public final class NewPinConsumer implements Consumer {

    public final PinPresenter presenter;

    @Override
    public final void accept(Object o) {
        CheckoutResult result = (CheckoutResult) o;
        SchemeStat.TypeWelleZaCheckoutItem.EventType type = SchemeStat.TypeWelleZaCheckoutItem.EventType.NEW_PIN;
        // The result is attached only for this one trackEvent call and set back to null right
        // after, so later events do not carry it.
        presenter.analytics.eventData.setResult(result);
        presenter.analytics.trackEvent(type);
        presenter.analytics.eventData.setResult(null);
        if (result.isOk()) {
            Context context = ((PinRestoreFragment) presenter.view).getContext();
            // With no context the toast is skipped, but the back-stack pop below still runs.
            if (context != null) {
                Toast.makeText(context, R.string.vk_pay_checkout_pin_change_success, Toast.LENGTH_SHORT).show();
            }
            CheckoutRouter router = presenter.router;
            ((CheckoutRouterImpl) router).popBackStackTo("PayVerificationFragment");
        } else {
            presenter.clearPin();
            ((PinRestoreFragment) presenter.view).showHint(R.string.vk_pay_checkout_something_wrong);
        }
    }

    public NewPinConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
