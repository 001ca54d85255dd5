/*
 * Immutable Gson-mapped message whose "type" tag defaults to
 * "RenteLixAllowMessagesFromGroupFailed" and whose "data" is an optional ClientError. Both fields
 * may be null, and equals, hashCode and toString all allow for that.
 */
package rentelix.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import webapp.error.ClientError;

public final class AllowMessagesFromGroupFailed implements WebAppRequest {
    @SerializedName("type")
    private final String type;

    @SerializedName("data")
    private final ClientError clientError;

    /**
     * Mask 3 turns on both defaults, giving the default tag and a null ClientError. When Gson
     * creates the object through this no-argument constructor, any key the JSON omits keeps that
     * default.
     */
    public AllowMessagesFromGroupFailed() {
        this(null, null, 3);
    }

    // Each set bit of i replaces the matching argument with its default value.
    public AllowMessagesFromGroupFailed(
            String type,
            ClientError clientError,
            int i) {
        // The argument is kept unchecked when bit 1 is clear, so null can be stored as the type.
        type = (i & 1) != 0 ? "RenteLixAllowMessagesFromGroupFailed" : type;
        clientError = (i & 2) != 0 ? null : clientError;

        this.type = type;
        this.clientError = clientError;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllowMessagesFromGroupFailed)) {
            return false;
        }

        AllowMessagesFromGroupFailed error = (AllowMessagesFromGroupFailed) obj;
        if (!Intrinsics.areEqual(type, error.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(clientError, error.clientError)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int ret = 0;
        // A null field adds 0; with both null the hash is 0.
        ret = ret * 31 + (type == null ? 0 : type.hashCode());
        ret = ret * 31 + (clientError == null ? 0 : clientError.hashCode());
        return ret;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label is "Error", identical to the other failure classes shown, so the type field is
        // what tells them apart in output.
        sb.append("Error");
        sb.append('(');
        sb.append("type=" + type);
        sb.append(", clientError=" + clientError);
        sb.append(')');
        return sb.toString();
    }
}
