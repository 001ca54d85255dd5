/*
 * Wraps a named API method call in a cold Observable. The request object is built eagerly, but
 * RequestCallable executes it only when the Observable is subscribed. That work runs on the IO
 * scheduler, and the result is delivered on the Android main thread.
 */
package app.api;

import com.vk.superapp.api.internal.requests.common.CustomApiRequest;

import java.util.Map;

import app.api.request.RequestCallable;
import app.platform.sdk.core.rx.DeferredCallable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDefer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CustomRequestApi {

    public Observable request(String url, String method, Map map) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(method, "method");

        Intrinsics.checkNotNullParameter(url, "url");
        CustomApiRequest.RequestMethod POST = CustomApiRequest.RequestMethod.POST;
        Intrinsics.checkNotNullParameter(method, "name");


        // The method argument becomes the API method name and url becomes the endpoint; the HTTP
        // verb is always POST, and map goes in as the request parameters.
        CustomApiRequest customRequest = new CustomApiRequest(method, url, POST, map);

        RequestCallable callable = new RequestCallable(customRequest);

        Intrinsics.checkNotNullParameter(callable, "callable");

        DeferredCallable callableDeferred = new DeferredCallable(callable);

        Observable result = new ObservableDefer(callableDeferred);
        Intrinsics.checkNotNullExpressionValue(result, "defer { Observable.just(callable.call()) }");

        // Without subscribeOn the call would run on whichever thread subscribes.
        result = result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "fromCallableSafe {\n     \u2026dSchedulers.mainThread())");

        return result;
    }
}
