/*
 * Loads profile data for the auth flow and validates its token. getProfileProviderData runs
 * createSATSingle(false), which gets an optional token through DataLoadCallable on the io pool and
 * fetches the profile with SatTokenFetchMapper; SatRetryMapper takes over on failure.
 * loadProfileData validates the data's superappToken and pairs the response with that data,
 * handing any error to SatFallbackMapper2. Validation errors pass through SatErrorConsumer first.
 */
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

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleError;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class SatAuthRepository implements ProfileProvider {

    public final NoOpTokenListener api;

    public SatAuthRepository() {
        VkClientAuthLibConfig config = VkClientAuthLib.config;
        this.api = config.getOauthSettings();
    }

    @Override
    public Single<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>> loadProfileData(ProfileProviderData data) {
        String superappToken = data.superappToken;
        // A missing token fails at once with IllegalStateException, with no network call and no
        // fallback.
        if (superappToken == null) {
            return new SingleError<>(Functions.justSupplier(new IllegalStateException("SAT is null")));
        }
        Objects.requireNonNull((PhoneValidationImpl) ServiceLocator.getApi().hitListenerInstance);
        Single validation = ApiRequest.toSingle(new ValidateSuperAppToken(superappToken))
                .doOnError(new SatErrorConsumer(this, superappToken));
        // The map runs only on success, and onErrorResumeNext catches errors from both the
        // validation and the mapping.
        return validation.map(new DataPairMapper(data)).onErrorResumeNext(new SatFallbackMapper2(this));
    }

    @Override
    public Single<ProfileProviderData> getProfileProviderData() {
        return createSATSingle(false).onErrorResumeNext(new SatRetryMapper(this));
    }

    /**
     * isRetry is handed to DataLoadCallable; this class itself only passes false.
     */
    public final Single<ProfileProviderData> createSATSingle(boolean isRetry) {
        Single tokenSingle = new SingleFromCallable<>(new DataLoadCallable(this, isRetry));
        return tokenSingle.subscribeOn(Schedulers.io()).flatMap(new SatTokenFetchMapper(this));
    }
}
