/*
 * Immutable Gson-mapped reply with a "type" tag and a nested Data holding a boolean result and an
 * optional request id. withRequestId leaves this instance untouched: it copies Data with the same
 * boolean and the new request id, then wraps that copy in a new result under the same tag. Both
 * outer constructors null-check type and data, so the outer hashCode can read them directly. Data
 * permits a null request id and counts it as 0 when hashing.
 */
package rentelix.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AddToHomeScreenResult implements WebAppResult {
    @SerializedName("type")
    private final String type;

    @SerializedName("data")
    private final Data data;

    @Override
    public final WebAppResult withRequestId(String requestId) {
        // Throws on a null requestId before any copy is made, so the new Data's request id is
        // never null.
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        // Mask 1 keeps the stored result and ignores the false passed; for example, Data(false,
        // "old") with "new" becomes Data(false, "new").
        Data data = Data.copy(this.data, false, requestId, 1);
        return new AddToHomeScreenResult(type, data);
    }

    // Bit 1 of i replaces the type argument with its default value.
    public AddToHomeScreenResult(
            String type,
            Data data,
            int i) {
        // The default replaces the argument before the null checks. For example, i = 1 with type
        // null yields "RenteLixAddToHomeScreenResult", and i = 0 with type null throws.
        type = (i & 1) != 0 ? "RenteLixAddToHomeScreenResult" : type;

        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");

        this.type = type;
        this.data = data;
    }

    public AddToHomeScreenResult(
            String type,
            Data data) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");

        this.type = type;
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddToHomeScreenResult)) {
            return false;
        }

        AddToHomeScreenResult response = (AddToHomeScreenResult) obj;
        if (!Intrinsics.areEqual(type, response.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, response.data)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int ret = 0;
        // Safe to dereference without guards only because every constructor rejects a null type or
        // data.
        ret = ret * 31 + type.hashCode();
        ret = ret * 31 + data.hashCode();
        return ret;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Response");
        sb.append('(');
        sb.append("type=" + type);
        sb.append(", data=" + data);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Immutable; a different request id requires a new instance, such as the one copy returns.
     */
    public static final class Data {
        @SerializedName("result")
        private final boolean result;

        @SerializedName("request_id")
        private final String requestId;

        public Data(
                boolean result,
                String requestId) {
            this.result = result;
            this.requestId = requestId;
        }

        /**
         * Only bit 2 matters here, nulling requestId; result is always the argument.
         */
        public Data(
                boolean result,
                String requestId,
                int i) {
            this.result = result;
            this.requestId = (i & 2) != 0 ? null : requestId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }

            Data data = (Data) obj;
            if (result != data.result) {
                return false;
            }
            if (!Intrinsics.areEqual(requestId, data.requestId)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int ret = 0;
            // For example, false with requestId null hashes to 0 * 31 + 0 = 0, the same as an
            // all-default instance.
            ret = ret * 31 + (result ? 1 : 0);
            ret = ret * 31 + (requestId == null ? 0 : requestId.hashCode());
            return ret;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Data");
            sb.append('(');
            sb.append("result=" + result);
            sb.append(", requestId=" + requestId);
            sb.append(')');
            return sb.toString();
        }

        // Each set bit of i keeps the matching value of data instead of the argument.
        public static Data copy(
                Data data,
                boolean result,
                String requestId,
                int i) {
            result = (i & 1) != 0 ? data.result : result;
            requestId = (i & 2) != 0 ? data.requestId : requestId;
            // With a bit set, a null data has already thrown on the field read above; with i = 0,
            // this check is what rejects it.
            Objects.requireNonNull(data);

            return new Data(result, requestId);
        }
    }
}
