package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import app.checkout.animation.CheckoutRouterImpl;
import app.checkout.googlepay.result.GooglePayConfirmationFragment;
import app.checkout.googlepay.result.GooglePayConfirmationPresenter;
import app.checkout.googlepay.result.GooglePayResultHandler;
import app.checkout.googlepay.result.GooglePayTransactionEvent;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.data.model.GooglePay;
import com.vk.superapp.welleza.checkout.feature.success.CheckoutStatusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Google Pay result screen: nothing in the app reaches it (Google Pay is never offered), so the
 * router opens it as for a GooglePay method, and Google Pay's answer is handed to its result handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class GooglePayResultTest extends CheckoutSheetTest {

    @Test
    public void googlePayTokenIsPaidThroughTheServerAndPollingEndsUnpaid() throws Exception {
        WelleZaCheckout checkout = open(null);
        waitForMethods();
        ((CheckoutRouterImpl) checkout.router).openPayMethod(GooglePay.INSTANCE);
        waitFor(() -> screen() instanceof GooglePayConfirmationFragment && screen().getView() != null);
        GooglePayConfirmationPresenter presenter = (GooglePayConfirmationPresenter) ((GooglePayConfirmationFragment) screen()).presenter;

        Intent data = new Intent().putExtra("payment_data", "{\"paymentMethodData\":{\"tokenizationData\":{\"token\":\"gp-token-1\"}}}");
        new GooglePayResultHandler(presenter).accept(new GooglePayTransactionEvent(data, Activity.RESULT_OK));

        // The token pays (one transaction on the server), the transaction status is polled, and
        // the unpaid transaction ends failed.
        waitFor(() -> screen() instanceof CheckoutStatusFragment && screen().getView() != null);
        assertEquals(1, server.checkoutServer.transactionIds().size());
        assertEquals(activity.getString(R.string.vk_pay_checkout_something_wrong), ((CheckoutStatusFragment) screen()).title.getText().toString());
        assertFalse(checkout.paid);
    }
}
