/*
 * A predicate that is true only for transaction results whose status reports itself finished. One
 * shared INSTANCE holds no state.
 */
package app.checkout.status;

import vk.pay.api.result.TransactionStatusResult;

import io.reactivex.rxjava3.functions.Predicate;

public final class StatusFinishedPredicate implements Predicate {

    public static final StatusFinishedPredicate INSTANCE = new StatusFinishedPredicate();

    @Override
    public final boolean test(Object o) {
        return ((TransactionStatusResult) o).transactionStatus.isFinished();
    }

}
