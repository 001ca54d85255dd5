package com.vk.api.sdk.exceptions;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An `error` answer of the API server (or a network failure, code -1), with the method and the
 * parameters of the request that failed.
 */
public class VKApiExecutionException extends VKApiException {
    /** The code of a failed user authorization (the local server's ERROR_AUTH). */
    public static final int ERROR_AUTH = 41;
    /** Code given to a request that failed on the network. */
    public static final int ERROR_NETWORK = -1;

    private final int code;
    private final String apiMethod;
    private final boolean hasLocalizedMessage;
    private final String detailMessage;
    private final Bundle extra;
    private final String errorMsg;
    private final Map<String, String> requestParams;

    public VKApiExecutionException(int code, String apiMethod, boolean hasLocalizedMessage, String detailMessage,
                                   Bundle extra, String errorMsg, Map<String, String> requestParams) {
        super(detailMessage);
        this.code = code;
        this.apiMethod = apiMethod;
        this.hasLocalizedMessage = hasLocalizedMessage;
        this.detailMessage = detailMessage;
        this.extra = extra;
        this.errorMsg = errorMsg;
        this.requestParams = requestParams;
    }

    /**
     * Reads an `error` object of the API: error_code, error_message, error_text (a message meant for
     * the user) and request_params ([{key, value}]).
     */
    public static VKApiExecutionException parse(JSONObject error, String method) {
        int code = error.optInt("error_code", 1);
        String errorMsg = error.optString("error_message", "");
        String errorText = error.optString("error_text", "");
        Map<String, String> params = new LinkedHashMap<>();
        org.json.JSONArray array = error.optJSONArray("request_params");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    params.put(item.optString("key"), item.optString("value"));
                }
            }
        }
        Bundle extra = null;
        Iterator<String> keys = error.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!key.equals("error_code") && !key.equals("error_message") && !key.equals("error_text")
                    && !key.equals("request_params")) {
                if (extra == null) {
                    extra = new Bundle();
                }
                extra.putString(key, error.optString(key));
            }
        }
        boolean localized = errorText.length() > 0;
        return new VKApiExecutionException(code, method, localized, localized ? errorText : errorMsg, extra, errorMsg, params);
    }

    public int getCode() {
        return code;
    }

    public String getApiMethod() {
        return apiMethod;
    }

    /** True when {@link #getDetailMessage()} is a text to show to the user. */
    public boolean hasLocalizedMessage() {
        return hasLocalizedMessage;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Bundle getExtra() {
        return extra;
    }

    /** Parameters of the failed request, as the server echoed them. */
    public Map<String, String> getRequestParams() {
        return requestParams == null ? Collections.<String, String>emptyMap() : requestParams;
    }

    /** The authorization failed. */
    public boolean isAuthError() {
        return code == ERROR_AUTH;
    }

    /** The authorization failed for a request that carried an access token, which has expired. */
    public boolean isExpiredTokenError() {
        return code == ERROR_AUTH && getRequestParams().containsKey("access_token");
    }

    @Override
    public String toString() {
        return "VKApiExecutionException{code=" + code + ", method=" + apiMethod + ", message=" + detailMessage + "}";
    }
}
