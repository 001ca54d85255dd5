/*
 * Sends a form-encoded POST to an auth endpoint and leaves parsing to subclasses. The constructor
 * seeds the client parameters. onExecute adds version, language, device and auth request
 * parameters, builds the query string, appends any extra query, and posts it with the configured
 * timeout and retry count. It then hands the AuthAnswer to parseResult.
 */
package app.api.auth;

import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.internal.QueryStringGenerator;
import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.core.api.SuperappApiManager;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import app.sdk.api.core.ApiParams;
import app.api.command.ApiCommand;
import app.sdk.superapp.api.call.callback.PostCallCallback;
import app.sdk.superapp.core.http.response.AuthAnswer;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class AbstractAuthCall extends ApiCommand {
    public final String url;
    public final Map<String, String> params;

    public AbstractAuthCall(String url, int clientId, String cs) {
        this.url = url;
        // Insertion order is kept, so the constructor parameters come before those added in
        // onExecute.
        this.params = new LinkedHashMap<>();
        addParam("client_id", String.valueOf(clientId));
        if (cs != null) {
            addParam("client_secret", cs);
        }
        addParam("https", "1");
    }

    public abstract AuthResult parseResult(AuthAnswer result) throws Exception;

    @Override
    public Object onExecute(VKApiManager manager) {
        try {
            // A manager of any other type fails this cast, and like any other failure below it is
            // rethrown unchanged from the catch.
            SuperappApiManager apiManager = (SuperappApiManager) manager;
            ApiParams params = manager.config;
            addParam("v", params.version);
            addParam("lang", manager.getLanguage());
            // device_id is sent only when the configured id is non-empty.
            if (params.deviceId.getValue().length() > 0) {
                addParam("device_id", params.deviceId.getValue());
            }
            for (Pair<String, String> param : new AuthRequestParams().buildParams()) {
                addParam(param.getFirst(), param.getSecond());
            }
            String query = QueryStringGenerator.buildQueryString(this.params, params.version,
                    manager.credentials().getAccessToken(), params.appId);
            String extraQuery = getExtraQuery();
            // The getExtraQuery output is appended after an ampersand as is, so a subclass must
            // return it already encoded; the default null adds nothing.
            if (extraQuery != null) {
                query = query + "&" + extraQuery;
            }
            SuperappApiCore core = SuperappApiCore.INSTANCE;
            long timeout = core.getConfigSettings().timeout;
            int maxRetries = core.getConfigSettings().retryCount;
            RequestBody requestBody = RequestBody.create(query,
                    MediaType.get("application/x-www-form-urlencoded; charset=utf-8"));
            HttpUrlPostCall call = new HttpUrlPostCall(this.url, timeout, maxRetries, requestBody);
            return parseResult(apiManager.executeCall(call, new PostCallCallback(apiManager, call)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getExtraQuery() {
        return null;
    }

    /**
     * Null values are dropped, and a repeated key overwrites its value in place, so running
     * onExecute twice updates v and lang instead of duplicating them.
     */
    public final AbstractAuthCall addParam(String key, String value) {
        if (value != null) {
            this.params.put(key, value);
        }
        return this;
    }

    // Rethrows any throwable unchanged without declaring it, so checked exceptions from parseResult pass through.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
