/*
 * An immutable pair of non-null title and subtitle strings, the item type passed to
 * LoginConfirmationView.showInfoItems, with equality, hashing and text built from both fields.
 */
package app.loginconfirmation;

import kotlin.jvm.internal.Intrinsics;

public final class InfoItem {
    public final String title;
    public final String subtitle;

    /**
     * A null argument throws here, so equals and hashCode can use both fields without null checks.
     */
    public InfoItem(String title, String subtitle) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoItem)) {
            return false;
        }
        InfoItem infoItem = (InfoItem) obj;
        if (!Intrinsics.areEqual(title, infoItem.title)) {
            return false;
        }
        return Intrinsics.areEqual(subtitle, infoItem.subtitle);
    }

    @Override
    public int hashCode() {
        // Computed as title hash times 31 plus subtitle hash, so equal items hash alike and
        // swapping the two strings usually changes the hash.
        return (title.hashCode() * 31) + subtitle.hashCode();
    }

    @Override
    public String toString() {
        return "InfoItem(title=" + title + ", subtitle=" + subtitle + ")";
    }
}
