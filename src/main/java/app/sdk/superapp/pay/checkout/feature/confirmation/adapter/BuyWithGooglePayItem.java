package app.sdk.superapp.pay.checkout.feature.confirmation.adapter;

import app.anim.recycler.PayMethodItem;

/**
 * Row of the confirmation list with the localized Buy with Google Pay button; a click on it proceeds to pay.
 */
public final class BuyWithGooglePayItem implements PayMethodItem {
}
