package app.checkout.mapper;

import app.checkout.response.pin.PinForgotResponse;
import vk.pay.api.result.PinForgotResult;

import io.reactivex.rxjava3.functions.Function;

public final class CardBindMapper implements Function {
    public static final CardBindMapper instance = new CardBindMapper();

    @Override
    public final Object apply(Object obj) {
        PinForgotResponse it = (PinForgotResponse) obj;
        // Passes the status and pinForgotId through; any input other than a PinForgotResponse fails the
        // cast.
        return new PinForgotResult(it.responseStatus, it.pinForgotId);
    }
}
