/*
 * Callback that receives a CheckoutOrderResult, such as CheckoutSuccess or CheckoutFailed.
 */
package welleza.checkout;

@FunctionalInterface
public interface CheckoutListener {
    void accept(CheckoutOrderResult checkoutOrderResult);
}
