package app.sdk.superapp.pay.checkout.feature.confirmation.adapter;

import lib.sdk.platform.pay.checkout.feature.methods.list.items.PayMethodItem;

/**
 * Row of the wallet confirmation list: the saved card that tops the wallet up (CardSelectorHolder).
 */
public final class SavedCardItem implements app.anim.recycler.PayMethodItem {
    public final PayMethodItem<?> payMethodItem;

    public SavedCardItem(PayMethodItem<?> payMethodItem) {
        this.payMethodItem = payMethodItem;
    }
}
