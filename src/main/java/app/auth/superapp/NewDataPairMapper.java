/*
 * Pairs each superapp-token validation response with the ProfileProviderData captured at
 * construction. The response comes first and the data second, which is the Pair shape
 * ProfileProvider.loadProfileData declares. The captured data must be non-null.
 */
package app.auth.superapp;

import kotlin.Pair;

import app.vkauth.model.VkAuthValidateSuperappTokenResponse;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class NewDataPairMapper implements Function {
    public final ProfileProviderData newData;

    public NewDataPairMapper(ProfileProviderData profileProviderData) {
        this.newData = profileProviderData;
    }

    @Override
    public final Object apply(Object obj) {
        ProfileProviderData profileProviderData = this.newData;
        VkAuthValidateSuperappTokenResponse response = (VkAuthValidateSuperappTokenResponse) obj;
        Intrinsics.checkNotNullParameter(profileProviderData, "$newData");
        return new Pair<>(response, profileProviderData);
    }
}
