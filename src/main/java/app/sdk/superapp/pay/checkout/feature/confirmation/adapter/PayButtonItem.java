package app.sdk.superapp.pay.checkout.feature.confirmation.adapter;

import app.anim.recycler.PayMethodItem;

/**
 * Row of the confirmation list that offers paying with a new card.
 */
public final class PayButtonItem implements PayMethodItem {
}
