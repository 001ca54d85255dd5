/*
 * Empty marker type; the methods presenter holds its screen as this type.
 */
package app.checkout.methods2;

public interface CheckoutMethodsContract {
}
