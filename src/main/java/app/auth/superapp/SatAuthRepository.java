package app.auth.superapp;

import app.auth.silent.NoOpTokenListener;
import app.vkauth.model.VkAuthValidateSuperappTokenResponse;
import app.api.PhoneValidationImpl;
import app.screen.resolve.ApiRequest;
import app.api.auth.ValidateSuperAppToken;
import app.superapp.bridge.ServiceLocator;

import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.main.VkClientAuthLibConfig;

import java.util.Objects;

import kotlin.Pair;

import m.c.a.b.Single;
import m.c.a.e.e.e.SingleError;
import m.c.a.e.e.e.SingleFromCallable;
import m.c.a.i.Schedulers;

public final class SatAuthRepository implements ProfileProvider {

    public final NoOpTokenListener api;

    public SatAuthRepository() {
        // api is read once from the client auth config and never changes for this instance.
        VkClientAuthLibConfig config = VkClientAuthLib.c;
        this.api = config.n;
    }

    @Override
    public Single<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>> loadProfileData(ProfileProviderData data) {
        String superappToken = data.superappToken;
        // A null token fails the Single with IllegalStateException instead of sending any request.
        if (superappToken == null) {
            return new SingleError<>(new m.c.a.e.b.a.j_2<>(new IllegalStateException("SAT is null")));
        }
        // Throws before the request is built if the locator's auth is null or not a
        // PhoneValidationImpl.
        Objects.requireNonNull((PhoneValidationImpl) ServiceLocator.get().auth);
        Single validation = ApiRequest.toSingle(new ValidateSuperAppToken(superappToken), null, 1, null)
                .e(new SatErrorConsumer(this, superappToken));
        return validation.l(new DataPairMapper(data)).n(new SatValidationRetryMapper(this));
    }

    @Override
    public Single<ProfileProviderData> getProfileProviderData() {
        // The first attempt passes false for isRetry.
        return createSATSingle(false).n(new SatRetryMapper(this));
    }

    public final Single<ProfileProviderData> createSATSingle(boolean isRetry) {
        Single tokenSingle = new SingleFromCallable<>(new SatTokenCallable(this, isRetry));
        return tokenSingle.r(Schedulers.c_3).j(new SatTokenFetchMapper(this));
    }
}
