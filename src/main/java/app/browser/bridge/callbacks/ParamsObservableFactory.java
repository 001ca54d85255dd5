/*
 * Shared stateless mapper that turns a parameter map into an Observable that runs an API request
 * for those parameters. It wraps an ApiRequestLoader built from the map in ObservableCreate. The
 * loader's emit logic therefore runs only when the returned observable is subscribed, not when
 * apply returns.
 */
package app.browser.bridge.callbacks;

import app.api.ApiRequestLoader;
import app.api.LoginConfirmationAuthPresenter;
import app.sdk.superapp.api.methods.HitParamsImpl;
import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.util.Map;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ParamsObservableFactory implements Function {
    public static final ParamsObservableFactory INSTANCE = new ParamsObservableFactory();

    @Override
    public final Object apply(Object value) {
        Map map = (Map) value;
        LoginConfirmationAuthPresenter hitParams = ServiceLocator.getApi().hitParamsInstance;
        Intrinsics.checkNotNullExpressionValue(map, "it");
        // hitParams must be a non-null HitParamsImpl, or this throws before any loader is
        // built.
        Objects.requireNonNull((HitParamsImpl) hitParams);
        Intrinsics.checkNotNullParameter(map, "params");
        // A new loader is built on each call, so each incoming map gets its own request and its
        // own emitter.
        ApiRequestLoader apiRequestLoader = new ApiRequestLoader(map);
        ObservableCreate observableCreate = new ObservableCreate(apiRequestLoader);
        Intrinsics.checkNotNullExpressionValue(observableCreate, "create { emitter ->\n\n   \u2026         })\n            }");
        return observableCreate;
    }
}
