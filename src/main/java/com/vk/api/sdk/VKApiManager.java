package com.vk.api.sdk;

import app.api.command.ApiCommand;
import app.sdk.ResultParser;
import app.sdk.api.core.ApiParams;
import app.sdk.api.core.FilePart;
import app.sdk.api.core.UrlCall;
import app.sdk.api.core.chain.ChainArgs;
import app.sdk.api.core.chain.ChainCall;

import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.api.sdk.internal.QueryStringGenerator;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the calls of the API through the config's OkHttp client: API methods as a form POST to
 * <base url>/method/<name>, and posts of a body to a full URL.
 */
public class VKApiManager {
    public static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");

    public final ApiParams config;
    /** Told when the server refuses the credentials of a call. */
    public volatile VKApiCredentialsListener credentialsListener;
    private volatile Function0<VKApiCredentials> credentialsProvider = () -> VKApiCredentials.EMPTY;
    private volatile String lang;

    public VKApiManager(ApiParams config) {
        this.config = config;
    }

    public ApiParams getConfig() {
        return config;
    }

    public VKApiCredentials credentials() {
        return credentialsProvider.invoke();
    }

    public void setCredentials(String accessToken, String secret) {
        VKApiCredentials credentials = new VKApiCredentials(accessToken, secret);
        this.credentialsProvider = () -> credentials;
    }

    public void setCredentialsProvider(Function0<VKApiCredentials> provider) {
        this.credentialsProvider = provider;
    }

    /** A new token (an empty one signs out); a non-null lang replaces the config's language. */
    public void updateToken(String accessToken, String lang) {
        setCredentials(accessToken, credentials().getSecret());
        if (lang != null) {
            this.lang = lang;
        }
    }

    public String getLanguage() {
        return lang != null ? lang : config.getLanguage();
    }

    public OkHttpClient getOkHttpClient() {
        return config.okHttpProvider.getClient();
    }

    public <T> T execute(ApiCommand<T> command) throws VKApiException, IOException, InterruptedException {
        return command.execute(this);
    }

    /**
     * Calls an API method and returns the whole answer (its `response`), or throws the
     * `error` the server sent as VKApiExecutionException. A transport fault is an IOException.
     */
    public JSONObject callMethod(String method, Map<String, String> params) throws VKApiException, IOException {
        return callMethod(method, params, credentials());
    }

    /** Calls an API method as {@link #callMethod(String, Map)} does, with the given token and secret. */
    public JSONObject callMethod(String method, Map<String, String> params, VKApiCredentials credentials) throws VKApiException, IOException {
        Map<String, String> all = new LinkedHashMap<>(params);
        if (!all.containsKey("lang")) {
            all.put("lang", getLanguage());
        }
        String deviceId = config.deviceId.getValue();
        if (deviceId.length() > 0 && !all.containsKey("device_id")) {
            all.put("device_id", deviceId);
        }
        String path = "/method/" + method;
        String query = QueryStringGenerator.buildQueryString(path, all, config.version,
                credentials.getAccessToken(), credentials.getSecret(), config.appId);
        String body = post(new HttpUrlPostCall(config.getBaseUrl() + path, RequestBody.create(query, FORM)));
        JSONObject answer;
        try {
            answer = new JSONObject(body);
        } catch (JSONException e) {
            throw new VKApiException("Not a JSON answer to " + method, e);
        }
        JSONObject error = answer.optJSONObject("error");
        if (error != null) {
            VKApiExecutionException exception = VKApiExecutionException.parse(error, method);
            VKApiCredentialsListener listener = credentialsListener;
            if (exception.isAuthError() && listener != null) {
                listener.onCredentialsInvalid(exception);
            }
            throw exception;
        }
        if (!answer.has("response")) {
            throw new VKApiException("No response in the answer to " + method);
        }
        return answer;
    }

    /**
     * Posts the call's body and returns the answer's text, trying again after a transport fault
     * up to the call's retry count.
     */
    public String post(HttpUrlPostCall call) throws IOException {
        OkHttpClient client = getOkHttpClient();
        if (call.timeoutMs > 0) {
            client = client.newBuilder()
                    .callTimeout(call.timeoutMs, TimeUnit.MILLISECONDS)
                    .build();
        }
        IOException failure = null;
        for (int attempt = 0; attempt <= call.retryCount; attempt++) {
            Request request = new Request.Builder().url(call.url).post(call.body.invoke()).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }

    /**
     * Posts a URL call, as a form or, when it carries files, as multipart form data, and gives the
     * answer's text to the parser.
     */
    public <T> T execute(UrlCall call, ResultParser<T> parser) throws VKApiException, IOException {
        Map<String, String> params = new LinkedHashMap<>(call.params);
        String accessToken = credentials().getAccessToken();
        if (call.withAccessToken && accessToken.length() > 0 && !params.containsKey("access_token")) {
            params.put("access_token", accessToken);
        }
        HttpUrlPostCall post;
        if (call.parts.isEmpty()) {
            String query = QueryStringGenerator.buildQueryString(params, null, null, 0);
            post = new HttpUrlPostCall(call.url, call.timeoutMs, call.retryCount, RequestBody.create(query, FORM));
        } else {
            Map<String, byte[]> files = new LinkedHashMap<>();
            for (Map.Entry<String, FilePart> part : call.parts.entrySet()) {
                try (InputStream in = config.context.getContentResolver().openInputStream(part.getValue().uri)) {
                    if (in == null) {
                        throw new IOException("Can't read " + part.getValue().uri);
                    }
                    files.put(part.getKey(), in.readAllBytes());
                }
            }
            post = new HttpUrlPostCall(call.url, call.timeoutMs, call.retryCount, () -> {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> param : params.entrySet()) {
                    body.addFormDataPart(param.getKey(), param.getValue());
                }
                for (Map.Entry<String, FilePart> part : call.parts.entrySet()) {
                    body.addFormDataPart(part.getKey(), part.getValue().fileName,
                            RequestBody.create(files.get(part.getKey()), MediaType.get("application/octet-stream")));
                }
                return body.build();
            });
        }
        return parser.parse(post(post));
    }

    /** Runs a chain built around the post call (the chain does the post and reads the answer). */
    public <T> T executeCall(HttpUrlPostCall call, ChainCall<T> chain) throws VKApiException, IOException, InterruptedException {
        try {
            return chain.call(new ChainArgs());
        } catch (VKApiException | IOException | InterruptedException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new VKApiException("Call to " + call.url + " failed", e);
        }
    }
}
