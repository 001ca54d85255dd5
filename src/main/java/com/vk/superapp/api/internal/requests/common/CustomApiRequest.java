package com.vk.superapp.api.internal.requests.common;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCredentials;
import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.api.sdk.internal.QueryStringGenerator;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A call of an API method at a URL that a mini app names, sent by the session's manager and
 * client: the parameters with v and the access token, as a form POST or as the query of a GET.
 */
public final class CustomApiRequest {
    public enum RequestMethod {
        GET, POST
    }

    public final String method;
    public final String url;
    public final RequestMethod requestMethod;
    public final Map<String, String> params = new LinkedHashMap<>();

    public CustomApiRequest(String method, String url, RequestMethod requestMethod, Map<String, ?> params) {
        this.method = method;
        this.url = url;
        this.requestMethod = requestMethod;
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    this.params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }

    public Request buildRequest() {
        VKApiManager manager = VK.getApiManager();
        VKApiCredentials credentials = manager.credentials();
        String query = QueryStringGenerator.buildQueryString(params, manager.config.version,
                credentials.getAccessToken(), manager.config.appId);
        if (requestMethod == RequestMethod.GET) {
            HttpUrl base = HttpUrl.get(url);
            return new Request.Builder().url(base.newBuilder().encodedQuery(query).build()).get().build();
        }
        return new Request.Builder().url(url).post(RequestBody.create(query, VKApiManager.FORM)).build();
    }

    /** Sends the request and gives the answer's text. */
    public String execute(Request request) throws IOException {
        try (Response response = VK.getApiManager().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        }
    }

    /** The error a failed transport is reported as: code -1 for the method. */
    public VKApiExecutionException networkError(String method, Throwable cause) {
        VKApiExecutionException error = new VKApiExecutionException(VKApiExecutionException.ERROR_NETWORK, method, false,
                "Network error", null, null, params);
        if (cause != null) {
            error.initCause(cause);
        }
        return error;
    }
}
