/*
 * Immutable Gson-mapped error record holding a numeric code, a required reason and an optional
 * description, with defaults of code 6, reason "Unsupported platform" and no description. The
 * four-argument constructor applies the defaults chosen by its mask, then rejects a null reason.
 * This lets hashCode hash the reason directly, while a null description counts as 0.
 */
package webapp.error;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonUnsupportedPlatform {
    @SerializedName("error_code")
    private final int errorCode;

    @SerializedName("error_reason")
    private final String errorReason;

    @SerializedName("error_description")
    private final String errorDescription;

    /**
     * All three bits of mask 7 are set, so every argument is replaced: code 6, reason "Unsupported
     * platform", null description. Gson prefers this constructor, so any key missing from the JSON
     * keeps its default.
     */
    public ReasonUnsupportedPlatform() {
        this(0, null, null, 7);
    }

    // Each set bit of i replaces the matching argument with its default value.
    public ReasonUnsupportedPlatform(
            int errorCode,
            String errorReason,
            String errorDescription,
            int i) {
        // For example, (2, null, "x", 2) keeps code 2 and description "x" and takes the default
        // reason, so the check below passes.
        errorCode = (i & 1) != 0 ? 6 : errorCode;
        errorReason = (i & 2) != 0 ? "Unsupported platform" : errorReason;
        errorDescription = (i & 4) != 0 ? null : errorDescription;

        // A null reason with bit 2 clear throws here, after the defaults are applied.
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
        if (!(obj instanceof ReasonUnsupportedPlatform)) {
            return false;
        }

        ReasonUnsupportedPlatform reasonUnsupportedPlatform = (ReasonUnsupportedPlatform) obj;
        if (errorCode != reasonUnsupportedPlatform.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(errorReason, reasonUnsupportedPlatform.errorReason)) {
            return false;
        }
        if (!Intrinsics.areEqual(errorDescription, reasonUnsupportedPlatform.errorDescription)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int ret = 0;
        // Nonzero codes differ in the result; for example, code 6 contributes 6 * 31 * 31 = 5766.
        ret = ret * 31 + errorCode;
        ret = ret * 31 + errorReason.hashCode();
        ret = ret * 31 + (errorDescription == null ? 0 : errorDescription.hashCode());
        return ret;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReasonUnsupportedPlatform");
        sb.append('(');
        sb.append("errorCode=" + errorCode);
        sb.append(", errorReason=" + errorReason);
        sb.append(", errorDescription=" + errorDescription);
        sb.append(')');
        return sb.toString();
    }
}
