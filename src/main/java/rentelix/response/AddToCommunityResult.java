/*
 * Immutable Gson-mapped reply with a "type" tag and a nested Data that holds an int group id and
 * an optional request id. withRequestId never changes the instance: it builds a new Data through
 * Data.copy, keeping the group id and replacing the request id, and wraps it with the same tag in
 * a new result. Every outer constructor rejects a null type or data, which lets hashCode read both
 * directly. Data, by contrast, allows a null request id and counts it as 0 in its hash.
 */
package rentelix.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AddToCommunityResult implements WebAppResult {
    @SerializedName("type")
    private final String type;

    @SerializedName("data")
    private final Data data;

    @Override
    public final WebAppResult withRequestId(String requestId) {
        // A null requestId throws here before copy runs, so the returned result always carries a
        // non-null request id.
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        // Mask 1 keeps this.data's group id, so the 0 passed is ignored; for example, Data(42,
        // null) with "abc" becomes Data(42, "abc").
        Data data = Data.copy(this.data, 0, requestId, 1);
        return new AddToCommunityResult(type, data);
    }

    // Bit 1 of i replaces the type argument with its default value.
    public AddToCommunityResult(
            String type,
            Data data,
            int i) {
        // The default is applied before the checks below. For example, i = 1 with a null type
        // stores "RenteLixAddToCommunityResult", while i = 0 with a null type throws.
        type = (i & 1) != 0 ? "RenteLixAddToCommunityResult" : type;

        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");

        this.type = type;
        this.data = data;
    }

    public AddToCommunityResult(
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
        if (!(obj instanceof AddToCommunityResult)) {
            return false;
        }

        AddToCommunityResult response = (AddToCommunityResult) obj;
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
        // No null guard is needed here, since both constructors reject a null type or data.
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
     * Both fields are final, so a new request id means a new Data, which is what copy builds.
     */
    public static final class Data {
        @SerializedName("group_id")
        private final int groupId;

        @SerializedName("request_id")
        private final String requestId;

        public Data(
                int groupId,
                String requestId) {
            this.groupId = groupId;
            this.requestId = requestId;
        }

        /**
         * Only bit 2 has any effect: it nulls requestId. groupId is always taken from the
         * argument.
         */
        public Data(
                int groupId,
                String requestId,
                int i) {
            this.groupId = groupId;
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
            if (groupId != data.groupId) {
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
            // For example, groupId 7 with a null requestId gives 7 * 31 + 0 = 217.
            ret = ret * 31 + groupId;
            ret = ret * 31 + (requestId == null ? 0 : requestId.hashCode());
            return ret;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Data");
            sb.append('(');
            sb.append("groupId=" + groupId);
            sb.append(", requestId=" + requestId);
            sb.append(')');
            return sb.toString();
        }

        // Each set bit of i keeps the matching value of data instead of the argument.
        public static Data copy(
                Data data,
                int groupId,
                String requestId,
                int i) {
            groupId = (i & 1) != 0 ? data.groupId : groupId;
            requestId = (i & 2) != 0 ? data.requestId : requestId;
            // When a bit is set, a null data has already thrown on the field read above. With i =
            // 0, this line is what rejects it, so a null data always throws NullPointerException.
            Objects.requireNonNull(data);

            return new Data(groupId, requestId);
        }
    }
}
