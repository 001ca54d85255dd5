package webapp.error;

import com.google.gson.annotations.SerializedName;

/**
 * Error body for the empty result case, with the same three JSON keys as the other reason types.
 * No error code is known for it: the default code is left out (null).
 */
public final class ReasonEmptyResult {
    @SerializedName("error_code")
    private final Integer errorCode;

    @SerializedName("error_reason")
    private final String errorReason;

    @SerializedName("error_description")
    private final String errorDescription;

    // Each set bit of mask replaces the matching argument with its default value.
    public ReasonEmptyResult(int errorCode, String errorReason, String errorDescription, int mask) {
        this.errorCode = (mask & 1) != 0 ? null : Integer.valueOf(errorCode);
        this.errorReason = (mask & 2) != 0 ? "Empty result" : errorReason;
        this.errorDescription = (mask & 4) != 0 ? null : errorDescription;
    }
}
