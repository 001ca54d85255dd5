package app.sdk.auth.common.signature;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

import app.signature.PackageSignature;

/**
 * Finds the installed browsers: packages whose activity takes a browsable VIEW intent for both
 * http and https links.
 */
public final class BrowserLookup {

    private BrowserLookup() {
    }

    /**
     * One entry with the Custom Tabs flag set for each browser that offers a Custom Tabs service,
     * followed by one plain entry for every browser. The user's default browser comes first.
     */
    public static List<PackageSignature> getBrowsers(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
        String defaultPackage = defaultInfo == null ? null : defaultInfo.activityInfo.packageName;
        ArrayList<PackageSignature> browsers = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(viewIntent, PackageManager.GET_RESOLVED_FILTER)) {
            IntentFilter filter = info.filter;
            if (filter == null || !filter.hasAction(Intent.ACTION_VIEW) || !filter.hasCategory(Intent.CATEGORY_BROWSABLE)
                    || !filter.hasDataScheme("http") || !filter.hasDataScheme("https")) {
                continue;
            }
            String packageName = info.activityInfo.packageName;
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                int at = packageName.equals(defaultPackage) ? 0 : browsers.size();
                Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName);
                if (pm.resolveService(serviceIntent, 0) != null) {
                    browsers.add(at++, new PackageSignature(packageInfo, true));
                }
                browsers.add(at, new PackageSignature(packageInfo, false));
            } catch (PackageManager.NameNotFoundException | java.security.NoSuchAlgorithmException e) {
                // a package that went away or cannot be hashed is no candidate
            }
        }
        return browsers;
    }
}
