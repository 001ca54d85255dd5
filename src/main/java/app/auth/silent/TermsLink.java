/*
 * Value type for a terms link whose equals, hashCode and toString use no instance state: any two
 * TermsLink objects are equal, every hash is 0, and the text shows nominativeCaseName,
 * accusativeCaseName and url as null.
 */
package app.auth.silent;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * Соглашение или его часть
 */
public final class TermsLink {
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TermsLink)) {
            return false;
        }
        // This cast cannot yield null, because instanceof is already false for null.
        Objects.requireNonNull((TermsLink) other);
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant 0 stays consistent with equals, which treats all instances as equal.
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("TermsLink(nominativeCaseName=").append((String) null)
                .append(", accusativeCaseName=").append((String) null).append(", url=")
                .append((String) null).append(")").toString();
    }
}
