/*
 * Immutable pairing of a mini app with the icon for its shortcut, with value equality over both
 * fields.
 */
package app.browser.icon;

import androidx.core.graphics.drawable.IconCompat;

import com.vk.superapp.api.dto.app.WebApiApplication;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutModel {
    public final WebApiApplication app;

    public final IconCompat icon;

    public ShortcutModel(WebApiApplication webApiApplication, IconCompat iconCompat) {
        Intrinsics.checkNotNullParameter(webApiApplication, "app");
        Intrinsics.checkNotNullParameter(iconCompat, "icon");
        this.app = webApiApplication;
        this.icon = iconCompat;
    }

    /**
     * app.id is narrowed to int before the multiply by 31, so ids beyond the int range wrap. This
     * affects only the hash spread, since equals compares the whole app object.
     */
    public int hashCode() {
        return this.icon.hashCode() + (((int) this.app.id) * 31);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortcutModel)) {
            return false;
        }
        ShortcutModel shortcutModel = (ShortcutModel) obj;
        if (!Intrinsics.areEqual(this.app, shortcutModel.app)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, shortcutModel.icon)) {
            return false;
        }
        return true;
    }

    public String toString() {
        WebApiApplication webApiApplication = this.app;
        IconCompat iconCompat = this.icon;
        return "ShortcutInfo(app=" + webApiApplication + ", icon=" + iconCompat + ")";
    }
}
