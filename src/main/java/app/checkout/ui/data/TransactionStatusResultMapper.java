package app.checkout.ui.data;

import io.reactivex.rxjava3.functions.Function;

import vk.pay.api.result.TransactionStatusResult;

/**
 * Used by CheckoutDataSource.getTransactionStatus: hands the status, the transaction status, the
 * 3-D Secure page address and its data on to the screens.
 */
public final class TransactionStatusResultMapper implements Function {
    public static final TransactionStatusResultMapper INSTANCE = new TransactionStatusResultMapper();

    @Override
    public final Object apply(Object obj) {
        TransactionStatusResult it = (TransactionStatusResult) obj;
        return new TransactionStatusResult(it.getStatus(), it.transactionStatus, it.acsUrl, it.data3ds);
    }
}
