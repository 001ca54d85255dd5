/*
 * Handles a click on a pay method item. It first closes the fragment's pay-method bottom sheet,
 * then forwards the chosen item to the fragment's confirmation view, either as a card selection or
 * as a request to add a new card. The fragment's view must implement WelleZaConfirmationView.
 */
package app.checkout.methods.adapter;

import android.view.View;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import com.vk.superapp.welleza.checkout.data.model.AddCardMethod;
import com.vk.superapp.welleza.checkout.data.model.Card;
import com.vk.superapp.welleza.checkout.data.model.PayMethodData;
import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WelleZaConfirmationFragment;

import sdk.platform.core.ui.recycler.listeners.ItemClickListener;

public final class PayMethodClickListener implements ItemClickListener {

    public final WelleZaConfirmationFragment fragment;

    public PayMethodClickListener(WelleZaConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        PayMethodData data = (PayMethodData) item;

        ModalBottomSheet checkoutPayMethodFragment = fragment.checkoutPayMethodFragment;
        if (checkoutPayMethodFragment != null) {
            checkoutPayMethodFragment.dismiss();
        }
        // The field is cleared even when no sheet was shown, so the fragment never keeps a
        // reference to a dismissed sheet.
        fragment.checkoutPayMethodFragment = null;

        // The sheet is already dismissed here, so an unsupported item type throws only after the
        // list has closed.
        if (data instanceof Card) {
            // With a null view the selection is skipped, but the sheet still stays closed.
            WelleZaConfirmationView confirmationView = (WelleZaConfirmationView) fragment.view;
            if (confirmationView != null) confirmationView.selectCard((Card) data);
        } else if (data instanceof AddCardMethod) {
            WelleZaConfirmationView confirmationView = (WelleZaConfirmationView) fragment.view;
            if (confirmationView != null) confirmationView.addNewCard();
        } else {
            throw new IllegalArgumentException("Nothing but cards is supported by now");
        }
    }

}
