/*
 * Immutable Gson-mapped error record with a numeric code, a required reason text and an optional
 * description. The defaults are code 1, reason "Unknown error" and no description. Only
 * errorReason is null-checked, so hashCode hashes it directly while counting a null description as
 * 0.
 */
package webapp.error;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonUnknownError {
    @SerializedName("error_code")
    private final int errorCode;

    @SerializedName("error_reason")
    private final String errorReason;

    @SerializedName("error_description")
    private final String errorDescription;

    /**
     * Mask 7 sets all three bits, so the 0 and nulls passed are ignored, giving code 1, "Unknown
     * error" and a null description. Gson uses this no-argument form when it exists, so keys
     * missing from the JSON keep these values.
     */
    public ReasonUnknownError() {
        this(0, null, null, 7);
    }

    // Each set bit of i replaces the matching argument with its default value.
    public ReasonUnknownError(
            int errorCode,
            String errorReason,
            String errorDescription,
            int i) {
        // For example, (9, "r", "d", 1) stores code 1 with reason "r" and description "d", since
        // only bit 1 is set.
        errorCode = (i & 1) != 0 ? 1 : errorCode;
        errorReason = (i & 2) != 0 ? "Unknown error" : errorReason;
        errorDescription = (i & 4) != 0 ? null : errorDescription;

        // Runs after the defaults, so a null reason throws only when bit 2 is clear; with bit 2
        // set it is always the default text.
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
        if (!(obj instanceof ReasonUnknownError)) {
            return false;
        }

        ReasonUnknownError reasonUnknownError = (ReasonUnknownError) obj;
        if (errorCode != reasonUnknownError.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(errorReason, reasonUnknownError.errorReason)) {
            return false;
        }
        if (!Intrinsics.areEqual(errorDescription, reasonUnknownError.errorDescription)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int ret = 0;
        // The code ends up multiplied by 31 twice; for example, code 1 contributes 961 to the
        // final hash.
        ret = ret * 31 + errorCode;
        ret = ret * 31 + errorReason.hashCode();
        ret = ret * 31 + (errorDescription == null ? 0 : errorDescription.hashCode());
        return ret;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReasonUnknownError");
        sb.append('(');
        sb.append("errorCode=" + errorCode);
        sb.append(", errorReason=" + errorReason);
        sb.append(", errorDescription=" + errorDescription);
        sb.append(')');
        return sb.toString();
    }
}
