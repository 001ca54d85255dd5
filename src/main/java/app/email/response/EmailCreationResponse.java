/*
 * Value holder for the outcome of creating an email address: a success flag, a reason text and a
 * list of suggestions. None of the arguments is null-checked, so reason and suggestions may be
 * null. equals, hashCode and toString all tolerate those nulls.
 */
package app.email.response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmailCreationResponse {
    public final boolean status;
    public final String reason;
    public final List<String> suggestions;

    public EmailCreationResponse(final boolean status, final String reason, final List<String> suggestions) {
        this.status = status;
        this.reason = reason;
        this.suggestions = suggestions;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EmailCreationResponse)) return false;
        final EmailCreationResponse emailCreationResponse = (EmailCreationResponse) other;
        if (this.status != emailCreationResponse.status) return false;
        if (!Intrinsics.areEqual(this.reason, emailCreationResponse.reason)) return false;
        if (!Intrinsics.areEqual(this.suggestions, emailCreationResponse.suggestions)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // true adds 1 and false adds 0, so after this step the running hash is 1 or 0 before the
        // other fields are mixed in.
        result = 31 * result + (this.status ? 1 : 0);
        // A null reason contributes 0. This matches equals, which treats two null reasons as equal
        // through Intrinsics.areEqual.
        result = result * 31 + (this.reason == null ? 0 : this.reason.hashCode());
        result = result * 31 + (this.suggestions == null ? 0 : this.suggestions.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "EmailCreationResponse(status=" + this.status + ", reason=" + this.reason + ", suggestions=" + this.suggestions + ")";
    }
}
