package webapp.error;

import com.google.gson.annotations.SerializedName;

/**
 * Client-side error answer of a bridge event: the error type, the reason body and the id of the
 * request it answers. Gson writes it through VkClientErrorSerializer: "error_type", "request_id" and
 * the reason's body as "error_data" (not nested under the reason's kind).
 */
@com.google.gson.annotations.JsonAdapter(com.vk.superapp.js.bridge.serializers.VkClientErrorSerializer.class)
public final class ClientError {
    @SerializedName("error_type")
    private final String errorType;

    @SerializedName("error_data")
    private final Reason data;

    @SerializedName("request_id")
    private final String requestId;

    // Each set bit of i replaces the matching argument with its default value: bit 1 the type
    // "client_error", bit 4 a null request id.
    public ClientError(String errorType, Reason data, String requestId, int i) {
        this.errorType = (i & 1) != 0 ? "client_error" : errorType;
        this.data = data;
        this.requestId = (i & 4) != 0 ? null : requestId;
    }

    public final String getErrorType() {
        return errorType;
    }

    public final Reason getData() {
        return data;
    }

    public final String getRequestId() {
        return requestId;
    }

    /**
     * Reason body; each kind holds its body under one key.
     */
    public abstract static class Reason {
        private Reason() {
        }

        public static final class UnknownError extends Reason {
            @SerializedName("unknown_error")
            private final ReasonUnknownError reason;

            public UnknownError(ReasonUnknownError reason) {
                this.reason = reason;
            }
        }

        public static final class UserDenied extends Reason {
            @SerializedName("user_denied")
            private final ReasonUserDenied reason;

            public UserDenied(ReasonUserDenied reason) {
                this.reason = reason;
            }
        }

        public static final class ApiError extends Reason {
            @SerializedName("api_error")
            private final ReasonApiError reason;

            public ApiError(ReasonApiError reason) {
                this.reason = reason;
            }
        }

        public static final class EmptyResult extends Reason {
            @SerializedName("empty_result")
            private final ReasonEmptyResult reason;

            public EmptyResult(ReasonEmptyResult reason) {
                this.reason = reason;
            }
        }

        public static final class UnsupportedPlatform extends Reason {
            @SerializedName("unsupported_platform")
            private final ReasonUnsupportedPlatform reason;

            public UnsupportedPlatform(ReasonUnsupportedPlatform reason) {
                this.reason = reason;
            }
        }
    }
}
