/*
 * Source of profile data: one method gives the current profile and token, the other pairs a
 * validation response with given data.
 */
package app.auth.superapp;

import kotlin.Pair;

import app.vkauth.model.VkAuthValidateSuperappTokenResponse;
import io.reactivex.rxjava3.core.Single;

public interface ProfileProvider {
    Single<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>> loadProfileData(ProfileProviderData profileProviderData);

    Single<ProfileProviderData> getProfileProviderData();
}
