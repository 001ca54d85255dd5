package app.checkout.mapper;

import vk.pay.api.result.TransactionStatusResult;

import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse;

import io.reactivex.rxjava3.functions.Function;

public final class TransactionStatusMapper implements Function {
    public static final TransactionStatusMapper instance = new TransactionStatusMapper();

    @Override
    public final Object apply(Object obj) {
        TransactionStatusResponse it = (TransactionStatusResponse) obj;
        // The fields are passed by position, so their order must match the result's constructor.
        return new TransactionStatusResult(it.responseStatus, it.status, it.acsUrl, it.data3ds);
    }
}
