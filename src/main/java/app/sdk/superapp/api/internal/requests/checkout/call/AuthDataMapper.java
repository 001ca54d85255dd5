/*
 * Converts a CheckoutAuthDataResponse into the AuthData model by passing its data and sign strings
 * straight through, into the form that AuthDataConsumer stores.
 */
package app.sdk.superapp.api.internal.requests.checkout.call;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.internal.requests.checkout.base.CheckoutApiCommand;

import vk.pay.api.model.AuthData;
import app.sdk.superapp.api.internal.requests.checkout.authdata.CheckoutAuthDataResponse;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function1;

public final class AuthDataMapper implements Function {
    public static final AuthDataMapper INSTANCE = new AuthDataMapper();

    @Override
    public final Object apply(Object obj) {
        // Any other input type fails the cast with ClassCastException, and no field is checked or
        // altered.
        CheckoutAuthDataResponse checkoutAuthDataResponse = (CheckoutAuthDataResponse) obj;
        Function1<UserId, String> userIdMapper = CheckoutApiCommand.Companion.getAuthMockedUrl();
        return new AuthData(checkoutAuthDataResponse.authData, checkoutAuthDataResponse.authSign);
    }
}
