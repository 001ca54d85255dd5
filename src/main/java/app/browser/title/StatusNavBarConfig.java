/*
 * Value holder for a status bar color, a style name and a navigation bar color. Equality, hashing
 * and text all use all three fields.
 */
package app.browser.title;

import kotlin.jvm.internal.Intrinsics;

public final class StatusNavBarConfig {
    public final Integer statusColor;
    public final String style;
    public final Integer navColor;

    public StatusNavBarConfig(Integer num, String str, Integer num2) {
        // Only style must be non-null; either color may be null.
        Intrinsics.checkNotNullParameter(str, "style");
        this.statusColor = num;
        this.style = str;
        this.navColor = num2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusNavBarConfig)) {
            return false;
        }
        StatusNavBarConfig statusNavBarConfig = (StatusNavBarConfig) obj;
        // areEqual treats two nulls as equal, so two configs with both colors null match when
        // their styles match.
        if (!Intrinsics.areEqual(this.statusColor, statusNavBarConfig.statusColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.style, statusNavBarConfig.style)) {
            return false;
        }
        return Intrinsics.areEqual(this.navColor, statusNavBarConfig.navColor);
    }

    @Override
    public int hashCode() {
        Integer num = this.statusColor;
        // Null colors hash as 0. For example, statusColor 1, a style hashing to 5 and navColor 2
        // give (5 + 1*31)*31 + 2 = 1118.
        int result = (this.style.hashCode() + (num == null ? 0 : num.hashCode()) * 31) * 31;
        int i = 0;
        Integer num2 = this.navColor;
        if (num2 != null) {
            i = num2.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        Integer num = this.statusColor;
        String str = this.style;
        Integer num2 = this.navColor;
        return "StatusNavBarConfig(statusColor=" + num + ", style=" + str + ", navColor=" + num2 + ")";
    }
}
