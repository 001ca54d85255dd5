/*
 * Drives the checkout sheet against the shared base's local server. It covers the methods list and
 * its rows, wallet creation, a saved-card payment through the 3-D Secure page, and the result the
 * listener gets. Each test opens the checkout first and stores the listener's result in an atomic
 * reference. The tests poll that reference with waitFor until a result arrives.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;


import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.bottomsheet.WelleZaCheckoutBottomSheet;
import com.vk.superapp.welleza.checkout.feature.success.CheckoutStatusFragment;
import com.vk.superapp.welleza.checkout.feature.threedspayment.ThreeDsPageFragment;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.checkout.status.StandaloneLoaderFragment;
import welleza.checkout.CheckoutFailed;
import welleza.checkout.CheckoutOrderResult;
import welleza.checkout.CheckoutSuccess;

/** The checkout as a mini app's pay form opens it: methods list, card payment, 3-D Secure, status and result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class CheckoutFlowTest extends CheckoutSheetTest {
    private WelleZaCheckout checkout;
    /**
     * Null until the checkout reports its result for the order.
     */
    private final AtomicReference<CheckoutOrderResult> result = new AtomicReference<>();

    @Before
    public void openCheckout() throws Exception {
        // Each result the listener gets is set into the reference.
        checkout = open(result::set);
    }

    private String rowText(int position) {
        // Reads a row's title from the list's laid-out children, so waitForMethods must have
        // measured and laid out the list first.
        return ((TextView) methodsList().getChildAt(position).findViewById(R.id.item_pay_method_title)).getText().toString();
    }

    /** Pays with the saved card up to the bank's 3-D Secure page; answers the transaction's id. */
    private String openThe3dsPage() throws Exception {
        waitForMethods();
        methodsList().getChildAt(0).performClick();
        // The row click only starts navigation; this waits until the confirm screen's view and its
        // pay button exist.
        waitFor(() -> screen() != null && screen().getView() != null && screen().getView().findViewById(R.id.vk_pay_checkout_confirm_pay) != null);
        screen().getView().findViewById(R.id.vk_pay_checkout_confirm_pay).performClick();
        // A loader may come between confirm and the 3-D Secure page; the first wait accepts
        // either, the second waits for the page itself.
        waitFor(() -> screen() instanceof StandaloneLoaderFragment || screen() instanceof ThreeDsPageFragment);
        waitFor(() -> screen() instanceof ThreeDsPageFragment);
        // One payment has been made in this test, so the first id the server recorded is its
        // transaction.
        return server.checkoutServer.transactionIds().iterator().next();
    }

    /** Pays with the saved card through the bank's 3-D Secure page and back to polling; markPaid: the test marks it paid first. */
    private void payWithSavedCardThrough3ds(boolean markPaid) throws Exception {
        // Opens the page, then has the bank return for that transaction.
        bankReturns(openThe3dsPage(), markPaid);
    }

    @Test
    public void methodsListShowsTheSavedCardWalletAndAddCard() throws Exception {
        waitForMethods();
        // Three rows: the saved card, whose title contains 4111, the no-wallet row and add card.
        assertEquals(3, methodsList().getAdapter().getItemCount());
        assertTrue(rowText(0), rowText(0).contains("4111"));
        assertEquals(activity.getString(R.string.vk_pay_checkout_method_no_wallet), rowText(1));
        assertEquals(activity.getString(R.string.vk_pay_checkout_method_add_card), rowText(2));
    }

    @Test
    public void createdWalletWithNoBalanceIsLeftOutOfTheList() throws Exception {
        // A created wallet with no balance is dropped, so add card moves up to position 1.
        createWallet("1234");
        waitForMethods();
        assertTrue(rowText(0), rowText(0).contains("4111"));
        assertEquals(activity.getString(R.string.vk_pay_checkout_method_add_card), rowText(1));
    }

    @Test
    public void unpaidCardPaymentEndsFailedAndTheMiniAppGetsAFailure() throws Exception {
        // Not marked paid, so the status screen shows while checkout.paid stays false.
        payWithSavedCardThrough3ds(false);
        waitFor(() -> screen() instanceof CheckoutStatusFragment);
        assertFalse(checkout.paid);

        ((WelleZaCheckoutBottomSheet) activity.getSupportFragmentManager().findFragmentByTag(WelleZaCheckout.SHEET_TAG)).dismiss();
        // Dismissing the sheet closes the checkout, and the listener then gets a failure carrying
        // order-1.
        waitFor(() -> result.get() != null);
        assertTrue(result.get() instanceof CheckoutFailed);
        assertEquals("order-1", result.get().getOrderId());
    }

    @Test
    public void backOnThe3dsPageGoesToItsPresenterWhichLeavesForTheError() throws Exception {
        String transactionId = openThe3dsPage();
        ((WelleZaCheckoutBottomSheet) activity.getSupportFragmentManager().findFragmentByTag(WelleZaCheckout.SHEET_TAG)).getDialog().onBackPressed();
        // Back pressed while the 3-D Secure page shows ends in a failure, and the log must hold a
        // line naming this transaction id.
        waitFor(() -> result.get() != null);
        assertTrue(result.get() instanceof CheckoutFailed);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> ("Checkout failed: " + transactionId).equals(log.msg)));
    }

    @Test
    public void paymentMarkedPaidEndsDoneAndTheMiniAppGetsSuccess() throws Exception {
        // Marked paid before the return, so the status screen must show success and checkout.paid
        // is true.
        payWithSavedCardThrough3ds(true);
        waitFor(() -> screen() instanceof CheckoutStatusFragment && screen().getView() != null);
        assertTrue(checkout.paid);
        CheckoutStatusFragment status = (CheckoutStatusFragment) screen();
        // Title and subtitle are joined so the success title may sit in either one.
        String shown = status.title.getText() + " " + status.subtitle.getText();
        assertTrue(shown, shown.contains(activity.getString(R.string.vk_pay_checkout_success_title)));
        // Its button closes the checkout.
        status.primaryButton.performClick();
        // The status button's click closes the checkout with a success, whose order id must be
        // non-null.
        waitFor(() -> result.get() != null);
        assertTrue(result.get() instanceof CheckoutSuccess);
        assertNotNull(result.get().getOrderId());
    }
}
