/*
 * Maps fresh ProfileProviderData to a validation of its token, or to the original failure when it
 * has none. A present token goes through ValidateSuperAppToken with SatErrorConsumer watching for
 * errors. On success, NewDataPairMapper pairs the response with the new data.
 */
package app.auth.superapp;

import app.api.PhoneValidationImpl;
import app.screen.resolve.ApiRequest;
import app.api.auth.ValidateSuperAppToken;
import app.superapp.bridge.ServiceLocator;

import java.util.Objects;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.single.SingleError;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class SatFallbackMapper implements Function {

    public final SatAuthRepository owner;
    public final Throwable throwable;

    @Override
    public final Object apply(Object value) {
        ProfileProviderData newData = (ProfileProviderData) value;
        String token = newData.superappToken;
        if (token != null) {
            Objects.requireNonNull((PhoneValidationImpl) ServiceLocator.getApi().hitListenerInstance);
            Single validation = ApiRequest.toSingle(new ValidateSuperAppToken(token))
                    .doOnError(new SatErrorConsumer(owner, token));
            // Errors of this second validation are not caught here, so they reach the subscriber
            // instead of the original throwable.
            return validation.map(new NewDataPairMapper(newData));
        }
        // no new token: fail with the original error
        Objects.requireNonNull(throwable, "throwable is null");
        return new SingleError<>(Functions.justSupplier(throwable));
    }

    public SatFallbackMapper(SatAuthRepository owner, Throwable throwable) {
        this.owner = owner;
        this.throwable = throwable;
    }
}
