package app.checkout.mapper;

import app.checkout.response.token.TokenResponse;
import vk.pay.api.result.TokenCreateResult;

import io.reactivex.rxjava3.functions.Function;

public final class PayMethodsMapper implements Function {
    public static final PayMethodsMapper instance = new PayMethodsMapper();

    @Override
    public final Object apply(Object obj) {
        TokenResponse it = (TokenResponse) obj;
        // Copies the status, token and creation time unchanged; any other input type fails the cast.
        return new TokenCreateResult(it.responseStatus, it.token, it.creationTime);
    }
}
