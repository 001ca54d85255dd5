/*
 * Bridges one asynchronous OkHttp call to an Rx emitter of String. On a response, the whole body
 * is emitted once and the stream completes. A transport failure, or any error while reading the
 * body, becomes onError instead.
 */
package app.api;


import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ResponseCallback implements Callback {

    public final ObservableEmitter<String> emitter;

    public ResponseCallback(ObservableEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        try {
            ObservableEmitter<String> localEmitter = this.emitter;
            ResponseBody body = response.body();
            // A null body throws here and is caught below, so it reaches the subscriber as an
            // error instead of escaping into OkHttp's callback thread.
            Intrinsics.checkNotNull(body);

            String responseText = body.string();

            localEmitter.onNext(responseText);

            // onComplete comes after onNext, so a subscriber sees exactly one value before the
            // stream ends.
            this.emitter.onComplete();
        } catch (Throwable error) {
            // When tryOnError returns false the error goes to RxJavaPlugins.onError rather than being dropped.
            if (!this.emitter.tryOnError(error)) {
                RxJavaPlugins.onError(error);
            }
        }
    }

    /**
     * Called for transport-level failures; no body exists to read, so only the IOException is
     * forwarded.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");

        if (!emitter.tryOnError(e)) {
            RxJavaPlugins.onError(e);
        }
    }
}
