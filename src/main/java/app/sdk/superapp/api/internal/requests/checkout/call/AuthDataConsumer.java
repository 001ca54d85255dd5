/*
 * Stores each AuthData it receives as the shared value in CheckoutAuthDataHolder, replacing the
 * earlier one.
 */
package app.sdk.superapp.api.internal.requests.checkout.call;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.internal.requests.checkout.base.CheckoutApiCommand;

import vk.pay.api.model.AuthData;
import app.sdk.superapp.api.internal.requests.checkout.authdata.CheckoutAuthDataHolder;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class AuthDataConsumer implements Consumer {
    public static final AuthDataConsumer INSTANCE = new AuthDataConsumer();

    @Override
    public final void accept(Object obj) {
        // The cast throws ClassCastException if the stream delivers anything other than AuthData,
        // before the holder is touched.
        AuthData authData = (AuthData) obj;
        Function1<UserId, String> userIdMapper = CheckoutApiCommand.Companion.getAuthMockedUrl();
        CheckoutAuthDataHolder checkoutAuthDataHolder = CheckoutAuthDataHolder.INSTANCE;
        checkoutAuthDataHolder.setAuthData(authData);
    }
}
