/*
 * Gson-serialized reply to a request to allow messages from a group. The outer object holds a type
 * string and a nested data object with a boolean result and a request_id. withRequestId builds a
 * copy with a new id by keeping the type and calling AllowMessagesFromGroupData.copy, which keeps
 * result. Both classes compare and hash by all their fields, so two replies are equal only when
 * type, result and request id all match.
 */
package rentelix.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ответ на [RenteLixAllowMessagesFromGroup] запрос.
 *
 * @property type тип
 * @property data [AllowMessagesFromGroupData]
 */
public final class AllowMessagesFromGroupResult implements WebAppResult {

    @SerializedName("type")
    private final String type;

    @SerializedName("data")
    private final AllowMessagesFromGroupData data;

    /**
     * Bit 0 of mask replaces the given type with "RenteLixAllowMessagesFromGroupResult". If bit 0
     * is clear, the given type is kept.
     */
    public AllowMessagesFromGroupResult(String type, AllowMessagesFromGroupData data, int mask) {
        String type2 = (mask & 1) != 0 ? "RenteLixAllowMessagesFromGroupResult" : type;
        Intrinsics.checkNotNullParameter(type2, "type");
        Intrinsics.checkNotNullParameter(data, "data");
        this.type = type2;
        this.data = data;
    }

    @Override
    public WebAppResult withRequestId(String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        // Mask 1 keeps the source's result and ignores the false passed here, while the requestId
        // argument replaces the old id; for example, data (true, "a") with id "b" becomes (true,
        // "b").
        return new AllowMessagesFromGroupResult(this.type, AllowMessagesFromGroupData.copy(this.data, false, requestId, 1));
    }

    /**
     * Rejects a null type or data before storing them.
     */
    public AllowMessagesFromGroupResult(String type, AllowMessagesFromGroupData data) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");
        this.type = type;
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AllowMessagesFromGroupResult)) {
            return false;
        }
        AllowMessagesFromGroupResult response = (AllowMessagesFromGroupResult) other;
        return Intrinsics.areEqual(this.type, response.type) && Intrinsics.areEqual(this.data, response.data);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: the type's hash times 31 plus the data's hash.
        return this.data.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "Response(type=" + this.type + ", data=" + this.data + ")";
    }

    /**
     * Данные внутри ответа.
     *
     * @property result результат [AllowMessagesFromGroupData.result]
     * @property requestId id запроса [AllowMessagesFromGroupData.requestId]
     */
    public static final class AllowMessagesFromGroupData {

        @SerializedName("result")
        private final boolean result;

        @SerializedName("request_id")
        private final String requestId;

        public AllowMessagesFromGroupData(boolean result, String requestId) {
            this.result = result;
            this.requestId = requestId;
        }

        /**
         * Bit 0 of mask keeps source's result in place of the argument, and bit 1 keeps source's
         * requestId. Mask 3 thus yields a copy equal to source, and mask 0 uses both arguments.
         */
        public static AllowMessagesFromGroupData copy(AllowMessagesFromGroupData source, boolean result, String requestId, int mask) {
            if ((mask & 1) != 0) {
                result = source.result;
            }
            String newRequestId = (mask & 2) != 0 ? source.requestId : requestId;
            return new AllowMessagesFromGroupData(result, newRequestId);
        }

        /**
         * Bit 1 of mask drops the given requestId and leaves it null; for example, mask 2 with "x"
         * gives a null requestId.
         */
        public AllowMessagesFromGroupData(boolean result, String requestId, int mask) {
            this.result = result;
            this.requestId = (mask & 2) != 0 ? null : requestId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AllowMessagesFromGroupData)) {
                return false;
            }
            AllowMessagesFromGroupData allowMessagesFromGroupData = (AllowMessagesFromGroupData) other;
            return this.result == allowMessagesFromGroupData.result && Intrinsics.areEqual(this.requestId, allowMessagesFromGroupData.requestId);
        }

        @Override
        public int hashCode() {
            // true hashes as 1 and false as 0, so this part of the hash is 31 or 0.
            int resultHash = this.result ? 1 : 0;
            if (resultHash != 0) {
                resultHash = 1;
            }
            int hash = resultHash * 31;
            String requestId = this.requestId;
            // A null requestId adds 0, which matches equals, since equals treats two nulls as
            // equal.
            return hash + (requestId == null ? 0 : requestId.hashCode());
        }

        @Override
        public String toString() {
            return "Data(result=" + this.result + ", requestId=" + this.requestId + ")";
        }
    }
}
