package app.checkout.status;

import vk.pay.api.result.TransactionStatusResult;

import m.c.a.d.h_2;

/**
 * True once the transaction status counts as finished. A null status throws NullPointerException.
 */
public final class StatusFinishedPredicate implements h_2 {

    public static final StatusFinishedPredicate INSTANCE = new StatusFinishedPredicate();

    @Override
    public final boolean test(Object o) {
        return ((TransactionStatusResult) o).transactionStatus.isFinished();
    }

}
