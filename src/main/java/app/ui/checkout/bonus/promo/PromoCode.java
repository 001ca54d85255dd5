package app.ui.checkout.bonus.promo;

import app.anim.recycler.PayMethodItem;

/**
 * Promo offered on the confirmation screen: an icon (image URL) and a text; tapping it reports the
 * promo to the screen.
 */
public final class PromoCode implements PayMethodItem {
    public final String image;
    public final String text;

    public PromoCode(String image, String text) {
        this.image = image;
        this.text = text;
    }
}
