package app.sdk.superapp.pay.checkout.feature.confirmation.adapter;

import app.anim.recycler.PayMethodItem;

/**
 * Row of the confirmation list with the save-the-card check box, checked or not.
 */
public final class SaveCardItem implements PayMethodItem {
    public final boolean checked;

    public SaveCardItem(boolean checked) {
        this.checked = checked;
    }
}
