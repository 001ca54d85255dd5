package app.checkout.mapper;

import app.checkout.response.pin.PinSetupResponse;
import vk.pay.api.result.CheckoutResult;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import io.reactivex.rxjava3.functions.Function;

public final class CheckoutResponseMapper implements Function {
    public static final CheckoutResponseMapper instance = new CheckoutResponseMapper();

    @Override
    public final Object apply(Object obj) {
        // Keeps only the status from the response; any input other than a PinSetupResponse fails the
        // cast.
        VkCheckoutResponse it = (PinSetupResponse) obj;
        return new CheckoutResult(it.responseStatus);
    }
}
