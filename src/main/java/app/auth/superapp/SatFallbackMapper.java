package app.auth.superapp;

import app.api.PhoneValidationImpl;
import app.screen.resolve.ApiRequest;
import app.api.auth.ValidateSuperAppToken;
import app.superapp.bridge.ServiceLocator;

import java.util.Objects;

import m.c.a.b.Single;
import m.c.a.d.Function;
import m.c.a.e.e.e.SingleError;

public final class SatFallbackMapper implements Function {

    public final SatAuthRepository owner;
    public final Throwable throwable;

    @Override
    public final Object apply(Object value) {
        ProfileProviderData newData = (ProfileProviderData) value;
        String token = newData.superappToken;
        // A new token is validated again with the same SAT error check and paired with the new
        // data.
        if (token != null) {
            Objects.requireNonNull((PhoneValidationImpl) ServiceLocator.get().auth);
            Single validation = ApiRequest.toSingle(new ValidateSuperAppToken(token), null, 1, null)
                    .e(new SatErrorConsumer(owner, token));
            return validation.l(new NewDataPairMapper(newData));
        }
        // no new token: fail with the original error
        Objects.requireNonNull(throwable, "throwable is null");
        return new SingleError<>(new m.c.a.e.b.a.j_2<>(throwable));
    }

    public SatFallbackMapper(SatAuthRepository owner, Throwable throwable) {
        this.owner = owner;
        this.throwable = throwable;
    }
}
