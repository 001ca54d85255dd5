package app.screen.resolve;

import app.api.command.ApiCommand;
import app.auth.anonymous.AnonymousAuthFlag;
import app.sdk.api.core.chain.ChainArgs;
import app.sdk.api.core.chain.ChainCall;
import app.token.retry.AnonymousTokenRetry;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCredentials;
import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.core.preference.Preference;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * Base of the API method requests: the method name, its parameters (a null value is left out)
 * and the parsing of the server's answer, whose `response` the subclass reads.
 */
public abstract class ApiRequest<T> extends ApiCommand<T> {
    public final String method;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The call needs an access token: the user's, else the anonymous one. */
    public boolean requiresAuth;
    /** The call belongs to a session: the user's, else the anonymous one. */
    public boolean requiresSession;
    /** The call is signed with the session's secret; without one it goes unsigned. */
    public boolean signed;
    /** The call goes as a POST; every call of the manager is a form POST, so this only marks it. */
    public boolean usePost = true;
    /** The call asks for https links in the answer (https=1). */
    public boolean secure;
    /** The answer may be the one kept from the same call (method and parameters) earlier in this run. */
    public boolean useCache;
    /** A transport fault is tried once more; false makes a single try. */
    public boolean retryEnabled = true;
    /** The call may also be made without a user token (as an anonymous one). */
    public boolean anonymous;

    private static final Map<String, JSONObject> CACHE = new java.util.concurrent.ConcurrentHashMap<>();

    public ApiRequest(String method) {
        this.method = method;
    }

    /** Reads the answer, an object holding `response`. */
    public abstract T parseResponse(JSONObject r) throws Exception;

    @Override
    protected T onExecute(VKApiManager manager) throws VKApiException, IOException, InterruptedException {
        VKApiCredentials credentials = manager.credentials();
        if ((requiresAuth || requiresSession) && credentials.getAccessToken().isEmpty()) {
            // No user token: the call goes with the anonymous token, which AnonymousTokenRetry fetches
            // once, keeps in vk_anonymous_token_prefs and fetches again when the server refuses it.
            ChainCall<T> withAnonymousToken = new ChainCall<T>(manager) {
                @Override
                public T call(ChainArgs args) throws Exception {
                    return send(manager, new VKApiCredentials(
                            Preference.getString("vk_anonymous_token_prefs", "vk_anonymous_token"), null));
                }
            };
            try {
                return new AnonymousTokenRetry<T>(manager, 1, new AnonymousAuthFlag(true), withAnonymousToken)
                        .call(new ChainArgs());
            } catch (VKApiException | IOException | InterruptedException | RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new VKApiException("Can't call " + method, e);
            }
        }
        return send(manager, credentials);
    }

    /** Sends the call with the credentials (signed where they hold a secret) and parses the answer. */
    private T send(VKApiManager manager, VKApiCredentials credentials) throws VKApiException, IOException {
        if (secure) {
            params.put("https", "1");
        }
        String cacheKey = method + params;
        JSONObject answer = useCache ? CACHE.get(cacheKey) : null;
        if (answer == null) {
            try {
                answer = manager.callMethod(method, params, credentials);
            } catch (IOException e) {
                if (!retryEnabled) {
                    throw e;
                }
                answer = manager.callMethod(method, params, credentials);
            }
            if (useCache) {
                CACHE.put(cacheKey, answer);
            }
        }
        try {
            return parseResponse(answer);
        } catch (VKApiException e) {
            throw e;
        } catch (Exception e) {
            throw new VKApiException("Can't parse the answer to " + method, e);
        }
    }

    public ApiRequest<T> addParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public ApiRequest<T> addParam(String key, long value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public ApiRequest<T> addStringParam(String key, String value) {
        return addParam(key, value);
    }

    public ApiRequest<T> addIntParam(String key, int value) {
        return addParam(key, value);
    }

    public ApiRequest<T> addLongParam(String key, long value) {
        return addParam(key, value);
    }

    /** The values joined with ",". */
    public ApiRequest<T> addListParam(String key, Iterable<?> values) {
        StringBuilder joined = new StringBuilder();
        for (Object value : values) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(value);
        }
        return addParam(key, joined.toString());
    }

    public ApiRequest<T> putString(String key, String value) {
        return addParam(key, value);
    }

    public ApiRequest<T> putRawString(String key, String value) {
        return addParam(key, value);
    }

    public ApiRequest<T> putParam(String key, String value) {
        return addParam(key, value);
    }

    public ApiRequest<T> putInt(String key, int value) {
        return addParam(key, value);
    }

    public ApiRequest<T> putIntValue(String key, int value) {
        return addParam(key, value);
    }

    public ApiRequest<T> putIntParam(String key, int value) {
        return addParam(key, value);
    }

    public ApiRequest<T> putLong(String key, long value) {
        return addParam(key, value);
    }

    public ApiRequest<T> putLongParam(String key, long value) {
        return addParam(key, value);
    }

    /** An id; 0 is no id and is left out. */
    public ApiRequest<T> putId(String key, long id) {
        if (id != 0L) {
            addParam(key, id);
        }
        return this;
    }

    /**
     * Runs the request with the session's manager (VK), a network failure becoming an API error
     * with code -1.
     */
    public T executeSync() throws VKApiException, InterruptedException {
        try {
            return execute(VK.getApiManager());
        } catch (IOException e) {
            VKApiExecutionException error = new VKApiExecutionException(VKApiExecutionException.ERROR_NETWORK, method,
                    false, "Network error: " + e.getMessage(), null, null, params);
            error.initCause(e);
            throw error;
        }
    }

    /** The request run on the io scheduler when subscribed, its result delivered on the main thread. */
    public static <T> Observable<T> toObservable(ApiRequest<T> request) {
        return Observable.fromCallable(request::executeSync)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> execute(ApiRequest<T> request) {
        return toObservable(request);
    }

    public static <T> Single<T> toSingle(ApiRequest<T> request) {
        return toObservable(request).singleOrError();
    }
}
