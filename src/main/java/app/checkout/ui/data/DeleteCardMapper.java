package app.checkout.ui.data;

import io.reactivex.rxjava3.functions.Function;

import vk.pay.api.result.CheckoutResult;

/**
 * Used by CheckoutDataSource.deleteCard: keeps only the status of the card-delete answer.
 */
public final class DeleteCardMapper implements Function {
    public static final DeleteCardMapper INSTANCE = new DeleteCardMapper();

    @Override
    public final Object apply(Object obj) {
        CheckoutResult it = (CheckoutResult) obj;
        return new CheckoutResult(it.getStatus());
    }
}
