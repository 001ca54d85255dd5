package app.sdk.superapp.pay.checkout.feature.confirmation.adapter;

import app.anim.recycler.PayMethodItem;

/**
 * Row of the confirmation list with the proceed-to-payment button and its label.
 */
public final class ReadyToPayItem implements PayMethodItem {
    public final String text;

    public ReadyToPayItem(String text) {
        this.text = text;
    }
}
