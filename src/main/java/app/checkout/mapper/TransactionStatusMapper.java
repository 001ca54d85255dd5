package app.checkout.mapper;

import vk.pay.api.result.TransactionStatusResult;

import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse;

import io.reactivex.rxjava3.functions.Function;

public final class TransactionStatusMapper implements Function {
    public static final TransactionStatusMapper instance = new TransactionStatusMapper();

    @Override
    public final Object apply(Object obj) {
        TransactionStatusResponse it = (TransactionStatusResponse) obj;
        // Fields a_4, c, d and e are passed by position, so their order must match the result's
        // constructor.
        return new TransactionStatusResult(it.a_4, it.c, it.d, it.e);
    }
}
