package app.checkout.ui.data;

import io.reactivex.rxjava3.functions.Function;

import vk.pay.api.result.CheckoutResult;

/**
 * Used by CheckoutDataSource.createWallet: keeps only the status of the wallet-create answer.
 */
public final class WalletStatusMapper implements Function {
    public static final WalletStatusMapper INSTANCE = new WalletStatusMapper();

    @Override
    public final Object apply(Object obj) {
        CheckoutResult it = (CheckoutResult) obj;
        return new CheckoutResult(it.getStatus());
    }
}
