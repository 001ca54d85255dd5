package app.checkout.animation

/**
 * Навигация между экранами оплаты.
 * Presenters hold the router through this type; [CheckoutRouterImpl] does the moves.
 */
interface CheckoutRouter {

    /** Returns to the PIN entry screen once a new PIN has been set. */
    fun resetPin()
}
