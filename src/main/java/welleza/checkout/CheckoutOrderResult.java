/*
 * Base for checkout outcomes that holds the order id; subclasses pass null for the marker
 * argument, which is ignored.
 */
package welleza.checkout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CheckoutOrderResult {
    public final String orderId;
    public CheckoutOrderResult(String orderId, DefaultConstructorMarker $constructor_marker) {
        this.orderId = orderId;
    }
    public String getOrderId() {
        return this.orderId;
    }
}
