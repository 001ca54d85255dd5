package app.ui.checkout.bonus.action;

import app.anim.recycler.PayMethodItem;

/**
 * Choice to spend bonuses on this payment: how much would be spent out of the total held, a longer
 * explanation, and whether the choice is available at all (a disabled row is shown dimmed).
 */
public final class SpendModel implements PayMethodItem {
    public final int spendAmount;
    public final int totalAmount;
    public final String additionalInfo;
    public final boolean enabled;

    public SpendModel(int spendAmount, int totalAmount, String additionalInfo, boolean enabled) {
        this.spendAmount = spendAmount;
        this.totalAmount = totalAmount;
        this.additionalInfo = additionalInfo;
        this.enabled = enabled;
    }
}
