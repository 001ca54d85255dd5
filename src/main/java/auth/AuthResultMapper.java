/*
 * Maps each emitted item back to the AuthResult captured at construction and discards the item. An
 * item that is not VkAuthExchangeLoginData makes the cast throw ClassCastException.
 */
package auth;

import com.vk.auth.api.models.AuthResult;

import app.vkauth.model.VkAuthExchangeLoginData;

import io.reactivex.rxjava3.functions.Function;

public final class AuthResultMapper implements Function {
    public final AuthResult authResult;

    public AuthResultMapper(AuthResult authResult) {
        this.authResult = authResult;
    }

    @Override
    public final Object apply(Object obj) {
        AuthResult authResult = this.authResult;
        VkAuthExchangeLoginData vkAuthExchangeLoginData = (VkAuthExchangeLoginData) obj;
        return authResult;
    }
}
