package app.ui.checkout.bonus;

import app.anim.recycler.PayMethodItem;

/**
 * Row with the bonus amount that expands to more information; expanded rows show the collapse label instead.
 */
public final class InfoModel implements PayMethodItem {
    public final int amount;
    public final boolean expanded;

    public InfoModel(int amount, boolean expanded) {
        this.amount = amount;
        this.expanded = expanded;
    }
}
