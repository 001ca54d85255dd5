package com.vk.superapp.core.api.call;

import kotlin.jvm.functions.Function0;

import okhttp3.RequestBody;

/**
 * A POST of a body to a full URL. timeoutMs 0 keeps the client's timeouts; a failed transport is
 * tried again up to retryCount times. The body comes from a factory, so each try builds it anew.
 */
public final class HttpUrlPostCall {
    public final String url;
    public final long timeoutMs;
    public final int retryCount;
    public final Function0<RequestBody> body;

    public HttpUrlPostCall(String url, long timeoutMs, int retryCount, Function0<RequestBody> body) {
        this.url = url;
        this.timeoutMs = timeoutMs;
        this.retryCount = retryCount;
        this.body = body;
    }

    public HttpUrlPostCall(String url, long timeoutMs, int retryCount, RequestBody body) {
        this(url, timeoutMs, retryCount, () -> body);
    }

    public HttpUrlPostCall(String url, RequestBody body) {
        this(url, 0L, 0, body);
    }
}
