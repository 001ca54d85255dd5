package app.ui.checkout.bonus;

import app.anim.recycler.PayMethodItem;

/**
 * Row with the link to the bonus terms; a click shows their text in a tip.
 */
public final class TermsModel implements PayMethodItem {
    public final String text;

    public TermsModel(String text) {
        this.text = text;
    }
}
