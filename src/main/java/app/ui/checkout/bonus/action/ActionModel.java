package app.ui.checkout.bonus.action;

import app.anim.recycler.PayMethodItem;

/**
 * Choice to earn bonuses with this payment: the amount earned and a longer explanation shown under
 * the row.
 */
public final class ActionModel implements PayMethodItem {
    public final int amount;
    public final String additionalInfo;

    public ActionModel(int amount, String additionalInfo) {
        this.amount = amount;
        this.additionalInfo = additionalInfo;
    }
}
