package app.checkout.mapper;

import app.checkout.response.pay.PayCancelResponse;
import vk.pay.api.result.CheckoutResult;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import io.reactivex.rxjava3.functions.Function;

public final class CheckoutResponseMapperC implements Function {
    public static final CheckoutResponseMapperC instance = new CheckoutResponseMapperC();

    @Override
    public final Object apply(Object obj) {
        // Keeps only the status from the response; any input other than a PayCancelResponse fails the
        // cast.
        VkCheckoutResponse it = (PayCancelResponse) obj;
        return new CheckoutResult(it.responseStatus);
    }
}
