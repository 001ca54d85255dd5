/*
 * Immutable scope item with a required title, an optional description and an optional icon
 * resource, compared by value across all three fields.
 */
package app.consent.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ScopeUi {
    public final String description;
    public final Integer iconId;
    public final String title;

    public ScopeUi(String title, String description, Integer iconId) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.description = description;
        this.iconId = iconId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScopeUi)) {
            return false;
        }
        ScopeUi scopeUi = (ScopeUi) obj;
        // areEqual treats two nulls as equal, so items that both lack a description or an icon
        // still match.
        return Intrinsics.areEqual(this.title, scopeUi.title) && Intrinsics.areEqual(this.description, scopeUi.description) && Intrinsics.areEqual(this.iconId, scopeUi.iconId);
    }

    public int hashCode() {
        // Null fields count as 0. For example, title hash 1, no description and icon 5 give
        // (1*31+0)*31+5 = 966.
        int hashCode = this.title.hashCode() * 31;
        String description = this.description;
        int hashCode2 = (hashCode + (description == null ? 0 : description.hashCode())) * 31;
        Integer iconId = this.iconId;
        return hashCode2 + (iconId != null ? iconId.hashCode() : 0);
    }

    public String toString() {
        return "ScopeUI(title=" + this.title + ", description=" + ((Object) this.description) + ", iconId=" + this.iconId + ')';
    }
}
