package welleza.checkout

/**
 * Why a checkout failed, as handed to the router's error screen and carried by
 * [CheckoutFailed.CheckoutError].
 */
sealed class CheckoutErrorReason {

    /** Google Pay cannot be used on this device or its payment request failed. */
    object GooglePayUnavailable : CheckoutErrorReason()

    /** The checkout closed before a transaction of the order ended DONE. */
    object NotPaid : CheckoutErrorReason()
}
