package app.sdk.superapp.pay.checkout.feature.confirmation.adapter;

import app.anim.recycler.PayMethodItem;

/**
 * Row of the confirmation list that tells the connection is secure; one shared instance.
 */
public final class ConnectionSecureItem implements PayMethodItem {
    public static final ConnectionSecureItem INSTANCE = new ConnectionSecureItem();

    private ConnectionSecureItem() {
    }
}
