/*
 * Covers the wallet confirmation screen for a wallet holding 40 of a 100 payment. The helper opens
 * a checkout, creates a wallet with PIN 1234, and asks the router for the wallet method directly.
 * It then waits for the confirmation list and lays it out so its rows exist as views. One test
 * reads the shortage caption, taps the pay row, enters the PIN and expects a card top-up ending at
 * 3-D Secure. The other swaps the saved card for an empty new-card form through the card picker's
 * click listener and expects the pay row to refuse it without any transaction.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.pin.views.keyboard.PinKeyboardView;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.data.model.WelleZa;
import com.vk.superapp.welleza.checkout.data.model.AddCardMethod;
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm;
import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WelleZaConfirmationFragment;
import com.vk.superapp.welleza.checkout.feature.threedspayment.ThreeDsPageFragment;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.checkout.animation.CheckoutRouterImpl;
import app.checkout.methods.adapter.PayMethodClickListener;
import app.modules.services.pay.checkout.screens.confirmation.adapter.NewCardItem;
import app.modules.core.list.delegates.DelegateAdapter;
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.ReadyToPayItem;
import app.ui.checkout.format.AmountFormatter;

/**
 * The wallet's confirmation: a balance short of the amount is topped up by the saved card for the
 * difference, and the wallet's PIN confirms the payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class WalletConfirmationTest extends CheckoutSheetTest {

    /**
     * Kept so that the top-up test can check that nothing is marked paid.
     */
    private WelleZaCheckout checkout;

    /** A wallet (PIN 1234) with 40 of the 100 on it, chosen: its confirmation list on screen. */
    private RecyclerView openWalletConfirmation() throws Exception {
        checkout = open(r -> { });
        createWallet("1234");

        // The wallet chosen with 40 of the 100 on it (the list's choice goes to the router).
        ((CheckoutRouterImpl) WelleZaCheckout.getRouter()).openPayMethod(new WelleZa(40, 0, true, 0));
        // The conditions are checked in order, so each one only dereferences what the one before
        // it has proved non-null; rows must be present before layout can bind them.
        waitFor(() -> screen() instanceof WelleZaConfirmationFragment && screen().getView() != null
                && screen().getView().findViewById(R.id.vk_pay_checkout_confirm_list) != null
                && ((RecyclerView) screen().getView().findViewById(R.id.vk_pay_checkout_confirm_list)).getAdapter().getItemCount() > 0);
        RecyclerView list = screen().getView().findViewById(R.id.vk_pay_checkout_confirm_list);
        // Measured at 480 px wide and up to 4000 px tall so that every row is bound and reachable
        // by findViewById and findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);

        return list;
    }

    @Test
    public void walletShortOfTheAmountIsToppedUpByTheSavedCardAfterThePin() throws Exception {
        RecyclerView list = openWalletConfirmation();
        TextView shortage = list.findViewById(R.id.vk_pay_checkout_how_much_extra_money_is_needed);
        assertNotNull(shortage);
        // The caption's amount is the shortage: 100 due minus 40 on the wallet gives 60, formatted
        // in roubles.
        assertEquals(activity.getString(R.string.vk_pay_checkout_welleza_method_card_replenish_to_buy_caption,
                AmountFormatter.format(60, VkTransactionInfo.Currency.RUB)), shortage.getText().toString());

        // The pay row opens the wallet's PIN entry.
        int pay = ((DelegateAdapter) list.getAdapter()).getItems().indexOf(
                ((DelegateAdapter) list.getAdapter()).getItems().stream().filter(i -> i instanceof ReadyToPayItem).findFirst().get());
        // The pay row's position comes from the adapter's items, not from child order. Its view
        // holder exists only because the list was laid out.
        list.findViewHolderForAdapterPosition(pay).itemView.performClick();
        waitFor(() -> screen() instanceof PayVerificationFragment && screen().getView() != null);

        PinKeyboardView.KeysListener keys = ((PinKeyboardView) screen().getView().findViewById(R.id.vk_pay_checkout_pin_keyboard)).keysListener;
        // The wallet's PIN is fed digit by digit to the keyboard's listener, as on the saved-card
        // path.
        for (char digit : "1234".toCharArray()) {
            keys.onKeyPressed(String.valueOf(digit));
        }
        // The card tops the wallet up: the bank's 3-D Secure step follows; nothing is paid yet.
        waitFor(() -> screen() instanceof ThreeDsPageFragment);
        // One transaction exists, but paid stays false, because the card top-up waits for the bank
        // step.
        assertEquals(1, server.checkoutServer.transactionIds().size());
        assertFalse(checkout.paid);
    }

    @Test
    public void anEmptyNewCardIsRefusedWithItsFieldsMarked() throws Exception {
        RecyclerView list = openWalletConfirmation();
        // "Add a card" picked in the card picker: the form replaces the saved card.
        new PayMethodClickListener((WelleZaConfirmationFragment) screen()).onItemClick(null, AddCardMethod.INSTANCE, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The items are read only after the looper has run the swap, so the new-card row must now
        // be present.
        List<Object> items = ((DelegateAdapter) list.getAdapter()).getItems();
        assertTrue(items.stream().anyMatch(i -> i instanceof NewCardItem));
        // The list is laid out again so that the new-card row gets a view before the pay row is
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);

        // The pay row's position is looked up again in the updated items, since the swap may have
        // moved it.
        int pay = items.indexOf(items.stream().filter(i -> i instanceof ReadyToPayItem).findFirst().get());
        list.findViewHolderForAdapterPosition(pay).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the refusal, the rows may be re-bound with the error marks, so the list is laid
        // out again before the form is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);

        // Refused: no PIN entry, no transaction, the card number marked.
        assertTrue(screen() instanceof WelleZaConfirmationFragment);
        // The refusal happens on the device: the PIN entry does not open and no transaction is
        // created.
        assertTrue(server.checkoutServer.transactionIds().isEmpty());
        VkCardForm form = list.findViewById(R.id.welleza_method_card_replenish_cardform);
        // The error drawable on the number field is the visible sign that the empty form was
        // refused.
        assertEquals(R.drawable.vkui_bg_edittext_error,
                shadowOf(form.getCardNumberView().editText.getBackground()).getCreatedFromResId());
    }
}
