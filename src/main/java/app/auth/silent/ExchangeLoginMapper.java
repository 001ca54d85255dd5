/*
 * Rx mapper that drops the loaded profile and yields VkAuthExchangeLoginData.EMPTY;
 * loadExchangeLoginData uses it to turn the profile load into an empty exchange-login result.
 * Inputs must be ProfileShortInfo.
 */
package app.auth.silent;

import app.account.anonymous.ProfileShortInfo;
import app.vkauth.model.VkAuthExchangeLoginData;
import io.reactivex.rxjava3.functions.Function;

public final class ExchangeLoginMapper implements Function {
    public static final ExchangeLoginMapper instance = new ExchangeLoginMapper();

    @Override
    public final Object apply(Object obj) {
        ProfileShortInfo it = (ProfileShortInfo) obj;
        VkAuthExchangeLoginData.Companion companion = VkAuthExchangeLoginData.companion;
        return VkAuthExchangeLoginData.EMPTY;
    }
}
