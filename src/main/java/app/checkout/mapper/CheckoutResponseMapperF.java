package app.checkout.mapper;

import app.checkout.response.pay.PayConfirmResponse;
import vk.pay.api.result.CheckoutResult;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import io.reactivex.rxjava3.functions.Function;

public final class CheckoutResponseMapperF implements Function {
    public static final CheckoutResponseMapperF instance = new CheckoutResponseMapperF();

    @Override
    public final Object apply(Object obj) {
        // Keeps only the status from the response; any input other than a PayConfirmResponse fails the
        // cast.
        VkCheckoutResponse it = (PayConfirmResponse) obj;
        return new CheckoutResult(it.responseStatus);
    }
}
