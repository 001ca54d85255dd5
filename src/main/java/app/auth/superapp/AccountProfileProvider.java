package app.auth.superapp;

import app.jalsavel.task.SuperappApi;
import app.vkauth.model.VkAuthValidateSuperappTokenResponse;
import app.superapp.bridge.ServiceLocator;

import kotlin.NotImplementedError;
import kotlin.Pair;

import m.c.a.b.Single;
import m.c.a.e.e.e.SingleError;

public final class AccountProfileProvider implements ProfileProvider {

    @Override
    public Single<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>> loadProfileData(ProfileProviderData data) {
        // Token validation is not supported here: this always returns a failed Single, never
        // throws.
        NotImplementedError error = new NotImplementedError("An operation is not implemented.");
        return new SingleError<>(new m.c.a.e.b.a.j_2<>(error));
    }

    @Override
    public Single<ProfileProviderData> getProfileProviderData() {
        // Fetches the account profile without passing a token, then maps it with ProfileMapper.
        return SuperappApi.DefaultImpls.getAccountProfile(ServiceLocator.get().account, null, null, 3, null)
                .l(ProfileMapper.INSTANCE);
    }
}
