/*
 * Reads the app's own version code from the package manager once and caches it in a static field.
 * The method is synchronized, so concurrent first calls do one lookup. A failure is logged and
 * cached as -1, so later calls return -1 without retrying.
 */
package app.ui.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.vk.log.L;

import kotlin.jvm.internal.Intrinsics;

public  final class AppVersion
{

    public  AppVersion(){}
    public static final AppVersion INSTANCE = new AppVersion();
    /**
     * Null until the first lookup; after that it holds either the version code or -1.
     */
    public static volatile Integer cachedVersionCode;

    public synchronized  final int getVersionCode(Context context){
        Intrinsics.checkNotNullParameter(context ,"context");
        if (AppVersion.cachedVersionCode != null)
            return  ((Integer) cachedVersionCode).intValue();

        try {
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "packageManager.getPackageInfo(packageName, 0)");
            // getLongVersionCode exists only from API 28, so older devices read the int
            // versionCode field instead. The long is cast to int in both cases.
            AppVersion.cachedVersionCode =  VersionUtils.isAtLeastP() ? Integer.valueOf((int) packageInfo.getLongVersionCode()) : Integer.valueOf(packageInfo.versionCode);

        } catch (Exception e) {
            L.logException(e);
            // Caching -1 means one failed lookup holds for the life of the process.
            AppVersion.cachedVersionCode = -1;
        }
        return ((Integer)cachedVersionCode).intValue();
    }
}
