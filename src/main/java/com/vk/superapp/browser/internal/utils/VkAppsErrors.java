package com.vk.superapp.browser.internal.utils;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Errors that the JavaScript bridge reports back to a mini app. An error is sent as
 * {"error_type": ..., "error_data": {...}}, the shape webapp.error.ClientError has.
 */
public final class VkAppsErrors {
    public static final VkAppsErrors INSTANCE = new VkAppsErrors();

    private VkAppsErrors() {
    }

    /**
     * Kinds of error, in the order the stat scheme's VkbridgeErrorItem.Type maps them
     * (client, API, auth). getValue() is the "error_type" the page receives.
     */
    public enum ErrorTypes {
        CLIENT("client_error"),
        API("api_error"),
        AUTH("auth_error");

        private final String value;

        ErrorTypes(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Errors on the client side. getCode() and getReason() are the "error_code" and "error_reason"
     * of the error_data; the codes known are those of the webapp.error reasons (unknown error 1,
     * user denied 4, unsupported platform 6), the others have no code (null).
     */
    public enum Client {
        ACCESS_DENIED(null, "Access denied"),
        CONNECTION_LOST(null, "Connection lost"),
        INACTIVE_SCREEN(null, "Inactive screen"),
        INVALID_PARAMS(null, "Invalid params"),
        MISSING_PARAMS(null, "Missing params"),
        NO_PERMISSIONS(null, "No permissions"),
        UNKNOWN_ERROR(1, "Unknown error"),
        UNSUPPORTED_PLATFORM(6, "Unsupported platform"),
        USER_DENIED(4, "User denied");

        private final Integer code;
        private final String reason;

        Client(Integer code, String reason) {
            this.code = code;
            this.reason = reason;
        }

        public final Integer getCode() {
            return this.code;
        }

        public final String getReason() {
            return this.reason;
        }

        /**
         * The client error as the page receives it; error_code is left out when it is not known.
         */
        public final JSONObject createError() {
            try {
                JSONObject data = new JSONObject();
                if (this.code != null) {
                    data.put("error_code", this.code.intValue());
                }
                data.put("error_reason", this.reason);
                return new JSONObject().put("error_type", ErrorTypes.CLIENT.getValue()).put("error_data", data);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Maps a failure to a client error as the bridge callers do: API code -1 is a lost connection,
     * 24 a user refusal, a JSONException invalid params, anything else an unknown error.
     */
    public final Client clientErrorOf(Throwable throwable) {
        if (throwable instanceof VKApiExecutionException) {
            int code = ((VKApiExecutionException) throwable).getCode();
            if (code == -1) {
                return Client.CONNECTION_LOST;
            }
            if (code == 24) {
                return Client.USER_DENIED;
            }
        }
        return throwable instanceof JSONException ? Client.INVALID_PARAMS : Client.UNKNOWN_ERROR;
    }

    public final JSONObject createError(Throwable throwable) {
        return clientErrorOf(throwable).createError();
    }

    /**
     * The failure of a page's API call (CallApiErrorConsumer): an error of the API comes as an
     * api_error with its code, message and the call's params ({"key", "value"} pairs); any other
     * failure as its client error. The call's request_id goes along when there is one.
     */
    public final JSONObject createApiError(Throwable throwable, java.util.Map<?, ?> params, String requestId) {
        try {
            JSONObject error;
            if (throwable instanceof VKApiExecutionException) {
                org.json.JSONArray requestParams = new org.json.JSONArray();
                if (params != null) {
                    for (java.util.Map.Entry<?, ?> param : params.entrySet()) {
                        requestParams.put(new JSONObject().put("key", String.valueOf(param.getKey()))
                                .put("value", String.valueOf(param.getValue())));
                    }
                }
                JSONObject data = new JSONObject().put("error_code", ((VKApiExecutionException) throwable).getCode())
                        .put("error_msg", ((VKApiExecutionException) throwable).getErrorMsg())
                        .put("request_params", requestParams);
                error = new JSONObject().put("error_type", ErrorTypes.API.getValue()).put("error_data", data);
            } else {
                error = createError(throwable);
            }
            return requestId == null ? error : error.put("request_id", requestId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
