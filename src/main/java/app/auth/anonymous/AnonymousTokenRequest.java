/*
 * Builds and sends the form-encoded request that gets an anonymous token from the OAuth host's
 * /get_anonym_token endpoint. onExecute fills the ordered params map through addParam and turns it
 * into a query string. It wraps that string in a POST body and lets the superapp manager run it
 * with an AnonymousTokenCall, which parses out the token. An access token from an earlier failed
 * request can be passed on when withAccessToken is set.
 */
package app.auth.anonymous;

import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.api.sdk.internal.QueryStringGenerator;
import com.vk.superapp.core.api.SuperappApiManager;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.api.command.ApiCommand;
import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.ApiParams;

public final class AnonymousTokenRequest extends ApiCommand {
    public final boolean withAccessToken;
    public final VKApiManager manager;
    public final VKApiExecutionException executionError;
    /**
     * LinkedHashMap keeps insertion order, so the query lists parameters in the order they were
     * added.
     */
    public final Map<String, String> params;

    public AnonymousTokenRequest(boolean withAccessToken, VKApiManager manager, VKApiExecutionException executionError) {
        super();
        this.withAccessToken = withAccessToken;
        this.manager = manager;
        this.executionError = executionError;
        params = new LinkedHashMap<>();
    }

    @Override
    public Object onExecute(VKApiManager manager) throws VKApiException, IOException, InterruptedException {
        SuperappApiManager superappManager = (SuperappApiManager) manager;
        ApiParams apiConfig = manager.config;

        // App id, secret and language come from the manager given to the constructor; device id
        // and API version come from the manager passed to onExecute.
        addParam("client_id", String.valueOf(this.manager.config.appId));
        addParam("client_secret", this.manager.config.clientSecret);

        // The access token is copied from the failed request's parameters only when the flag is
        // set and both the error and its parameter map exist; otherwise none is sent.
        if (withAccessToken && executionError != null) {
            Map<String, String> extra = executionError.getRequestParams();
            if (extra != null) {
                String accessToken = extra.get("access_token");
                if (accessToken != null) {
                    addParam("access_token", accessToken);
                }
            }
        }

        addParam("lang", this.manager.getLanguage());
        addParam("https", "1");

        // device_id is sent only when the stored value is non-empty.
        if (apiConfig.deviceId.getValue().length() > 0) {
            addParam("device_id", apiConfig.deviceId.getValue());
        }

        String query = QueryStringGenerator.buildQueryString(params, apiConfig.version, null, apiConfig.appId);

        RequestBody body = RequestBody.create(
                query,
                MediaType.get("application/x-www-form-urlencoded; charset=utf-8"));
        HttpUrlPostCall postCall = new HttpUrlPostCall(ApiHosts.oauthUrl("/get_anonym_token"), body);
        // The cast to String matches AnonymousTokenCall, which returns the token string.
        return (String) superappManager.executeCall(postCall, new AnonymousTokenCall(manager, postCall));
    }

    /**
     * Null values are dropped, and a repeated key replaces the earlier value; returning this
     * allows chained calls.
     */
    public final AnonymousTokenRequest addParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }
}
