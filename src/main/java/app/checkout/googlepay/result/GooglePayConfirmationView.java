/*
 * Memberless view marker for the GooglePay screen, with T bound to Object.
 */
package app.checkout.googlepay.result;

import app.ui.animation.height.PayMethodConfirmationView;

public interface GooglePayConfirmationView extends PayMethodConfirmationView<Object> {
}
