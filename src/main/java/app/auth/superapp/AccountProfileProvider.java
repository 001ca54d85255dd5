/*
 * Profile provider that reads the account profile from the account API with no token and maps it
 * with ProfileMapper. Its loadProfileData instead gives a Single that fails with
 * NotImplementedError when subscribed, so it never yields a pair.
 */
package app.auth.superapp;

import app.vkauth.model.VkAuthValidateSuperappTokenResponse;
import app.superapp.bridge.ServiceLocator;

import kotlin.NotImplementedError;
import kotlin.Pair;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleError;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class AccountProfileProvider implements ProfileProvider {

    @Override
    public Single<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>> loadProfileData(ProfileProviderData data) {
        NotImplementedError error = new NotImplementedError("An operation is not implemented.");
        return new SingleError<>(Functions.justSupplier(error));
    }

    @Override
    public Single<ProfileProviderData> getProfileProviderData() {
        return ServiceLocator.getApi().accountApiInstance.getAccountProfile(null, null)
                .map(ProfileMapper.INSTANCE);
    }
}
