/*
 * Successful checkout result carrying only the order id, kept in its own field that getOrderId
 * returns.
 */
package welleza.checkout;

public final class CheckoutSuccess extends CheckoutOrderResult {
    public final String orderId3;
    public CheckoutSuccess(String orderId) {
        super(orderId, null);
        this.orderId3 = orderId;
    }

    @Override
    public String getOrderId() {
        return this.orderId3;
    }
}
