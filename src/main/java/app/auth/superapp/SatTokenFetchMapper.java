/*
 * Turns the optional token from DataLoadCallable into profile data. With a token it asks the
 * account API for the profile using that token; without one it loads user info from the sign-up
 * model. Both results go through ProfileDataMapper with the same token, which may be null.
 */
package app.auth.superapp;

import app.ui.utils.Optional;
import app.superapp.bridge.ServiceLocator;

import com.vk.auth.main.VkClientAuthLib;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class SatTokenFetchMapper implements Function {

    public final SatAuthRepository owner;

    @Override
    public final Object apply(Object value) {
        Optional tokenOptional = (Optional) value;
        String token = (String) tokenOptional.value;
        Single profile;
        if (token != null) {
            // Only the token path reports errors to SatErrorConsumer, because without a token
            // there is nothing to check.
            profile = ServiceLocator.getApi().accountApiInstance.getAccountProfile(null, token)
                    .doOnError(new SatErrorConsumer(owner, token));
        } else {
            profile = VkClientAuthLib.INSTANCE.getSignUpModel().loadUserInfo();
        }
        return profile.map(new ProfileDataMapper(token));
    }

    public SatTokenFetchMapper(SatAuthRepository owner) {
        this.owner = owner;
    }
}
