package app.auth.superapp;

import kotlin.Pair;

import app.vkauth.model.VkAuthValidateSuperappTokenResponse;
import m.c.a.b.r_2;

/**
 * SatAuthRepository implements this and is the default chosen by DefaultPassportDataSource.
 */
public interface ProfileProvider {
    r_2<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>> loadProfileData(ProfileProviderData profileProviderData);

    r_2<ProfileProviderData> getProfileProviderData();
}
