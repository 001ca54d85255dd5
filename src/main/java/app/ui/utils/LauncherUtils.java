/*
 * Decides whether the app should offer to pin a shortcut to the home screen. It finds the default
 * launcher's package by resolving a MAIN intent in the HOME category, then combines the support
 * library's pin-support check with a small list of excluded launcher packages.
 */
package app.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.collections.CollectionsKt;
import androidx.core.content.pm.ShortcutManagerCompat;

public final class LauncherUtils
{

    /**
     * Returns true only when ShortcutManagerCompat.isRequestPinShortcutSupported(context) is true and the default home package is not in
     * IGNORED_LAUNCHERS.
     */
    public static final boolean isHomeLauncherSupported(Context context){
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 65536);
        String name;
        ActivityInfo activityInfo;
        // A missing resolve result, activity info or package name each give an empty name. That
        // name is not in the list, so the answer then depends only on pin support.
        if(resolveInfo != null && (activityInfo = resolveInfo.activityInfo) != null){
            String packageName = activityInfo.packageName;
            name = packageName;
            if(packageName == null){
                name = "";
            }
        }else {
            name = "";
        }

        if(ShortcutManagerCompat.isRequestPinShortcutSupported(context) && !LauncherUtils.IGNORED_LAUNCHERS.contains(name))
            return true;
        else
            return false;

    }

    public  static final LauncherUtils INSTANCE = null;
    /**
     * Compared as exact package names with contains.
     */
    public static final List<String> IGNORED_LAUNCHERS = CollectionsKt.listOf("com.miui.home");
}
