package app.tracking.queue;

import app.screen.resolve.ApiRequest;

import com.vk.common.serialize.SerializerCache;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one ApiRequest. run removes per-call keys from its parameter map and queues it for the next flush.
 */
public final class RequestQueueTask implements Runnable {
    public final ApiRequest request;

    @Override
    public final void run() {
        ApiRequest apiRequest = this.request;
        Intrinsics.checkNotNullParameter(apiRequest, "$request");
        String method = apiRequest.method;
        // This is the request's own map, not a copy, so the removals below also show in the
        // caller's ApiRequest.
        Map params = apiRequest.params;
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(params, "params");
        // Strip the per-call parameters before the request is queued.
        params.remove("method");
        params.remove("v");
        params.remove("access_token");
        params.remove("sig");
        SerializerCache cache = SerializerCache.INSTANCE;
        SerializerCache.add("web_persistent_request_queue", apiRequest);
    }

    public RequestQueueTask(ApiRequest request) {
        this.request = request;
    }
}
