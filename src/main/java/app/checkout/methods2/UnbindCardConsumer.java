/*
 * Success handler for card deletion: a response whose isOk() is false shows a short toast saying
 * the card could not be unbound, and an ok response does nothing here.
 */
package app.checkout.methods2;

import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

import vk.pay.api.result.CheckoutResult;

public final class UnbindCardConsumer implements Consumer {
    public final CheckoutMethodsPresenter presenter;

    public UnbindCardConsumer(CheckoutMethodsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object unbindResponse) {
        CheckoutMethodsPresenter presenter = this.presenter;
        CheckoutResult response = (CheckoutResult) unbindResponse;
        Objects.requireNonNull(presenter);
        if (!response.isOk()) {
            // requireContext() throws if the fragment is detached, and the view must be a
            // CheckoutMethodsFragment; duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(((CheckoutMethodsFragment) presenter.view).requireContext(),
                    R.string.vk_pay_checkout_methods_list_failed_to_unbind_card, 0).show();
        }
    }
}
