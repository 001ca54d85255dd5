package app.platform.superapp.pay.checkout.data.model;

import app.anim.recycler.PayMethodItem;

/**
 * Item of the checkout confirmation list that tells the list decoration which spacing to draw
 * at its position. Type 0 means no offset and no divider, which is what an item gets unless it
 * says otherwise.
 */
public interface CheckoutModel extends PayMethodItem {

    default int getSpacingType(int position) {
        return 0;
    }

    default int getSpacingSize(int position) {
        return 0;
    }
}
