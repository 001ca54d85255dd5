/*
 * Immutable versioned list of AccountFeature toggles. Two instances are equal only when the
 * versions match and the lists are equal, which relies on AccountFeature.equals for each element
 * in order.
 */
package app.account.anonymous;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccountToggles {
    public final List<AccountFeature> toggles;
    public final int version;

    public AccountToggles(int version, List<AccountFeature> toggles) {
        Intrinsics.checkNotNullParameter(toggles, "toggles");
        this.version = version;
        this.toggles = toggles;
    }

    @Override
    public String toString() {
        return "AccountAnonymousToggles(version=" + this.version + ", toggles=" + this.toggles + ")";
    }

    @Override
    public int hashCode() {
        // version*31 plus the list hash; version 2 with an empty list gives 62 + 1 = 63, since an
        // empty List hashes to 1.
        return this.toggles.hashCode() + (this.version * 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountToggles)) {
            return false;
        }
        AccountToggles that = (AccountToggles) other;
        if (this.version != that.version) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toggles, that.toggles)) {
            return false;
        }
        return true;
    }
}
