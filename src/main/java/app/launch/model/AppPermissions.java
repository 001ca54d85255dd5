/*
 * Immutable bundle of requested scopes, granted permission names and two link strings. Only
 * grantedPermissions must be non-null; the other three fields may be null, so equals compares them
 * with null-tolerant areEqual and hashCode counts a null field as 0.
 */
package app.launch.model;

import app.vkauth.model.VkAuthAppScope;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppPermissions {
    /**
     * May be null; a null list and an empty list are not equal under equals.
     */
    public final List<VkAuthAppScope> vkConnectPermissions;
    public final List<String> grantedPermissions;
    public final String termsLink;
    public final String privacyPolicyLink;

    public AppPermissions(List<VkAuthAppScope> vkConnectPermissions, List<String> grantedPermissions, String termsLink, String privacyPolicyLink) {
        // The only required argument; passing null fails at construction.
        Intrinsics.checkNotNullParameter(grantedPermissions, "grantedPermissions");
        this.vkConnectPermissions = vkConnectPermissions;
        this.grantedPermissions = grantedPermissions;
        this.termsLink = termsLink;
        this.privacyPolicyLink = privacyPolicyLink;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AppPermissions)) return false;

        final AppPermissions otherPermissions = (AppPermissions)other;
        return Intrinsics.areEqual(this.vkConnectPermissions, otherPermissions.vkConnectPermissions)
                && Intrinsics.areEqual(this.grantedPermissions, otherPermissions.grantedPermissions)
                && Intrinsics.areEqual(this.termsLink, otherPermissions.termsLink)
                && Intrinsics.areEqual(this.privacyPolicyLink, otherPermissions.privacyPolicyLink);
    }

    @Override
    public int hashCode() {
        // Seeds the 31-based chain from the nullable scope list; with every nullable field null
        // and an empty granted list (whose List hash is 1) the steps give 0, 1, 31, 961.
        final int result = this.vkConnectPermissions == null ? 0 : this.vkConnectPermissions.hashCode();

        int hash = result;
        hash = 31 * hash + this.grantedPermissions.hashCode();
        hash = 31 * hash + (this.termsLink == null ? 0 : this.termsLink.hashCode());
        hash = 31 * hash + (this.privacyPolicyLink == null ? 0 : this.privacyPolicyLink.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        // Lists print through their own toString and null fields appear as "null".
        return "AppPermissions(vkConnectPermissions=" + this.vkConnectPermissions + ", grantedPermissions="
                + this.grantedPermissions + ", termsLink=" + this.termsLink + ", privacyPolicyLink="
                + this.privacyPolicyLink + ")";
    }
}
