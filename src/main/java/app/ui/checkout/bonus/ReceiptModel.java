package app.ui.checkout.bonus;

import app.anim.recycler.PayMethodItem;

/**
 * Receipt row of the bonus payment: the order amount, the part paid with bonuses and the total left to pay.
 */
public final class ReceiptModel implements PayMethodItem {
    public final int orderAmount;
    public final int bonusAmount;
    public final int totalAmount;

    public ReceiptModel(int orderAmount, int bonusAmount, int totalAmount) {
        this.orderAmount = orderAmount;
        this.bonusAmount = bonusAmount;
        this.totalAmount = totalAmount;
    }
}
