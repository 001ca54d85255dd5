/*
 * Maps a token validation response to a Pair of that response and the ProfileProviderData given at
 * construction, so later steps keep both.
 */
package app.auth.superapp;

import app.vkauth.model.VkAuthValidateSuperappTokenResponse;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Function;

public final class DataPairMapper implements Function {

    public final ProfileProviderData data;

    @Override
    public final Object apply(Object value) {
        VkAuthValidateSuperappTokenResponse response = (VkAuthValidateSuperappTokenResponse) value;
        return new Pair<>(response, data);
    }

    public DataPairMapper(ProfileProviderData data) {
        this.data = data;
    }
}
