/*
 * Immutable Gson-mapped error record with a numeric code, a mandatory reason and an optional
 * description; its defaults are code 4, reason "User denied" and no description. The mask-driven
 * constructor substitutes the defaults first, then throws on a null reason. As a result, hashCode
 * can hash the reason unguarded but must treat a null description as 0.
 */
package webapp.error;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonUserDenied {
    @SerializedName("error_code")
    private final int errorCode;

    @SerializedName("error_reason")
    private final String errorReason;

    @SerializedName("error_description")
    private final String errorDescription;

    /**
     * Mask 7 replaces all three arguments, yielding code 4, "User denied" and a null description.
     * When Gson builds the object through this constructor, JSON that lacks a key leaves its
     * default in place.
     */
    public ReasonUserDenied() {
        this(0, null, null, 7);
    }

    // Each set bit of i replaces the matching argument with its default value.
    public ReasonUserDenied(
            int errorCode,
            String errorReason,
            String errorDescription,
            int i) {
        // For example, (0, "no", null, 1) stores code 4 and reason "no"; the description is null
        // because it was passed as null, not because of the mask.
        errorCode = (i & 1) != 0 ? 4 : errorCode;
        errorReason = (i & 2) != 0 ? "User denied" : errorReason;
        errorDescription = (i & 4) != 0 ? null : errorDescription;

        // Checked only after the defaults, so a null reason passes only when bit 2 supplies "User
        // denied".
        Intrinsics.checkNotNullParameter(errorReason, "errorReason");

        this.errorCode = errorCode;
        this.errorReason = errorReason;
        this.errorDescription = errorDescription;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReasonUserDenied)) {
            return false;
        }

        ReasonUserDenied reasonUserDenied = (ReasonUserDenied) obj;
        if (errorCode != reasonUserDenied.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(errorReason, reasonUserDenied.errorReason)) {
            return false;
        }
        if (!Intrinsics.areEqual(errorDescription, reasonUserDenied.errorDescription)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int ret = 0;
        // Code 4 contributes 4 * 31 * 31 = 3844 once the two later steps have multiplied it.
        ret = ret * 31 + errorCode;
        ret = ret * 31 + errorReason.hashCode();
        ret = ret * 31 + (errorDescription == null ? 0 : errorDescription.hashCode());
        return ret;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReasonUserDenied");
        sb.append('(');
        sb.append("errorCode=" + errorCode);
        sb.append(", errorReason=" + errorReason);
        sb.append(", errorDescription=" + errorDescription);
        sb.append(')');
        return sb.toString();
    }
}
