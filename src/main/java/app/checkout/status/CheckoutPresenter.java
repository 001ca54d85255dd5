package app.checkout.status;

import app.checkout.base.BackPressHandler;

/**
 * Presenter of the transaction status loader: polls the transaction until it ends and releases
 * its subscriptions when the screen goes.
 */
public interface CheckoutPresenter extends BackPressHandler {

    /** Starts asking the server for the transaction's status. */
    void startPolling();

    /** Drops the polling and the close timer. */
    void release();

    /** The screen was created. */
    void onCreate();
}
