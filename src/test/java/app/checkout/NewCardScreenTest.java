/*
 * Drives the "add a card" path through the real checkout sheet against the test server. The test
 * waits for the methods list, taps its third row, and reaches the new-card screen. It then presses
 * the list's pay row three times: with an empty form, with a Luhn-failing number, and with a valid
 * card. After each refusal it checks that the number field carries the error drawable and that the
 * server has recorded no transaction. After the valid card it checks that exactly one transaction
 * exists. The helpers re-measure and re-lay out the RecyclerView before every lookup, because its
 * rows only exist as child views after a layout pass.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment;
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm;
import com.vk.superapp.welleza.checkout.feature.confirmation.newcard.BindNewCardFragment;
import com.vk.superapp.welleza.checkout.feature.threedspayment.ThreeDsPageFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.checkout.status.StandaloneLoaderFragment;

/** "Add a card" from a mini app's pay form: the new-card screen refuses an empty or invalid number and pays with a valid one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class NewCardScreenTest extends CheckoutSheetTest {

    @Before
    public void openCheckout() throws Exception {
        // Each test starts from a freshly opened checkout; the callback passed here does nothing.
        open(r -> { });
    }

    /**
     * A RecyclerView only creates and binds its row views during layout, so this forces a pass at
     * 480 px wide and up to 4000 px tall. That height is enough for every row to be a child and so
     * reachable by findViewById.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private RecyclerView rows() {
        // The list is laid out again on every call, because after each pay attempt rows may be
        // re-bound or replaced.
        return laidOut(screen().getView().findViewById(R.id.vk_pay_checkout_confirm_list));
    }

    private VkCardForm form() {
        return rows().findViewById(R.id.welleza_method_card_replenish_cardform);
    }

    /** Taps the list's pay button (the ready-to-pay row). */
    private void pay() {
        RecyclerView list = rows();
        // findContainingItemView climbs from the button to the row's item view, and the click goes
        // to that row. Idling the main looper then runs whatever the click posted before anything
        // is asserted.
        list.findContainingItemView(list.findViewById(R.id.method_confirmation_proceed_to_payment)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean numberMarked() {
        // The null check comes first because shadowOf cannot inspect a missing background.
        return form().getCardNumberView().editText.getBackground() != null
                && shadowOf(form().getCardNumberView().editText.getBackground()).getCreatedFromResId() == R.drawable.vkui_bg_edittext_error;
    }

    @Test
    public void addCardRefusesEmptyAndInvalidNumbersAndPaysWithAValidCard() throws Exception {
        // The adapter count of 3 is awaited before layout, so that getChildAt(2) after layout is
        // the third row, the one that leads to BindNewCardFragment.
        waitFor(() -> screen() instanceof CheckoutMethodsFragment && ((CheckoutMethodsFragment) screen()).getMethodsList().getAdapter().getItemCount() == 3);
        RecyclerView methods = laidOut(((CheckoutMethodsFragment) screen()).getMethodsList());
        methods.getChildAt(2).performClick();
        // Besides the fragment and its view, the list must already hold rows; otherwise form() and
        // pay() would find nothing.
        waitFor(() -> screen() instanceof BindNewCardFragment && screen().getView() != null
                && ((RecyclerView) screen().getView().findViewById(R.id.vk_pay_checkout_confirm_list)).getAdapter().getItemCount() > 0);

        // empty form: refused, every field marked, nothing sent
        pay();
        assertTrue(numberMarked());
        // An empty transaction list shows that the refusal happened on the device, before any
        // request was made.
        assertTrue(server.checkoutServer.transactionIds().isEmpty());

        // a number failing the Luhn check: refused, marked
        form().getExpireDateView().setValue("12/99");
        // As in the form row test, expiry and CVC are made valid so that only the number can cause
        // the second refusal.
        form().getCvcFieldView().setValue("123");
        form().getCardNumberView().setValue("4111 1111 1111 1112");
        pay();
        assertTrue(numberMarked());
        assertTrue(server.checkoutServer.transactionIds().isEmpty());

        // a valid card: bound through the checkout server, the checkout goes on to the transaction's status
        form().getCardNumberView().setValue("4111 1111 1111 1111");
        pay();
        // Either screen proves the checkout went past the form: the loader while the status is
        // fetched, or the bank's 3-D Secure page.
        waitFor(() -> screen() instanceof StandaloneLoaderFragment || screen() instanceof ThreeDsPageFragment);
        assertEquals(1, server.checkoutServer.transactionIds().size());
    }
}
