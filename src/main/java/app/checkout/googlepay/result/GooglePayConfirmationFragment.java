/*
 * Confirmation screen for paying with GooglePay. It names its fragment tag and, when asked for a
 * presenter, casts the pay-method data to GooglePay and builds a GooglePayConfirmationPresenter
 * bound to this fragment and the shared checkout router.
 */
package app.checkout.googlepay.result;

import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.data.model.GooglePay;
import com.vk.superapp.welleza.checkout.data.model.PayMethodData;
import com.vk.superapp.welleza.checkout.feature.confirmation.base.PayMethodConfirmationFragment;

import app.ui.animation.height.PayMethodConfirmationPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Фрагмент экрана оплаты GooglePay
 */
public final class GooglePayConfirmationFragment extends PayMethodConfirmationFragment implements GooglePayConfirmationView {
    /**
     * Stays 0, as set by the static block; GooglePayStatusConsumer reads it on a successful
     * result.
     */
    public static final int REQUEST_CODE;

    @Override
    public String getFragmentTag() {
        return "GooglePayConfirmationFragment";
    }

    @Override
    public PayMethodConfirmationPresenter createPresenter(final PayMethodData payMethodData) {
        // Data that is not GooglePay fails this cast with ClassCastException; a null passes the
        // cast and is rejected by the check below.
        final GooglePay googlePay = (GooglePay) payMethodData;
        Intrinsics.checkNotNullParameter(googlePay, "payMethodData");
        return new GooglePayConfirmationPresenter(this, googlePay, WelleZaCheckout.Companion.getRouter(), null, 8);
    }

    static {
        REQUEST_CODE = 0;
    }

}
