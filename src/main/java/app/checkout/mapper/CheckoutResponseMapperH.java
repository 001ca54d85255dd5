package app.checkout.mapper;

import app.checkout.response.pin.PinCheckCodeResponse;
import vk.pay.api.result.CheckoutResult;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import io.reactivex.rxjava3.functions.Function;

public final class CheckoutResponseMapperH implements Function {
    public static final CheckoutResponseMapperH instance = new CheckoutResponseMapperH();

    @Override
    public final Object apply(Object obj) {
        // Keeps only the status from the response; any input other than a PinCheckCodeResponse fails the
        // cast.
        VkCheckoutResponse it = (PinCheckCodeResponse) obj;
        return new CheckoutResult(it.responseStatus);
    }
}
