/*
 * Reports whether a pinned launcher shortcut already exists for a given web app by parsing each
 * pinned shortcut's id. It returns false below API 25, where ShortcutManager is absent, and also
 * when the service lookup yields null.
 */
package app.browser.icon;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ShortcutChecker {
    public static final ShortcutChecker INSTANCE = new ShortcutChecker();

    /**
     * Each id is split on "_". Part 2 is parsed as the app id and part 3 is the suffix. For
     * example, "web_app_123_x" gives ["web","app","123","x"], so appId 123 and suffix "x" match,
     * while a null suffix argument accepts any suffix.
     */
    public final boolean hasPinnedShortcut(Context context, long appId, String suffix) {
        Long parsedAppId;
        Intrinsics.checkNotNullParameter(context, "context");
        if (Build.VERSION.SDK_INT < 25) {
            return false;
        }
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            return false;
        }
        Iterable<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
        Intrinsics.checkNotNullExpressionValue(pinnedShortcuts, "sm.pinnedShortcuts");
        for (ShortcutInfo shortcutInfo : pinnedShortcuts) {
            String id = shortcutInfo.getId();
            Intrinsics.checkNotNullExpressionValue(id, "it.id");
            // An id with fewer than three parts, or a non-numeric third part, leaves parsedAppId
            // null, and that shortcut never matches.
            String appIdPart = (String) CollectionsKt.getOrNull(StringsKt.split(id, new String[]{"_"}, false, 0), 2);
            if (appIdPart == null) {
                parsedAppId = null;
            } else {
                parsedAppId = StringsKt.toLongOrNull(appIdPart);
            }
            String id2 = shortcutInfo.getId();
            Intrinsics.checkNotNullExpressionValue(id2, "it.id");
            String suffixPart = (String) CollectionsKt.getOrNull(StringsKt.split(id2, new String[]{"_"}, false, 0), 3);
            // An id without a fourth part counts as an empty suffix, so it matches only a suffix
            // of "" or null.
            if (suffixPart == null) {
                suffixPart = "";
            }
            String id3 = shortcutInfo.getId();
            Intrinsics.checkNotNullExpressionValue(id3, "it.id");
            Intrinsics.checkNotNullParameter(id3, "id");
            // The "web_app" check is case-sensitive and may match anywhere in the id; the first
            // match ends the scan.
            if (StringsKt.contains(id3, "web_app", false) && parsedAppId != null && parsedAppId.longValue() == appId && (suffix == null || Intrinsics.areEqual(suffixPart, suffix))) {
                return true;
            }
        }
        return false;
    }
}
