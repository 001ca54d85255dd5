/*
 * Opens a link either in the app's own browser screen or in an external browser. openUrl sends
 * links whose host matches VkLinkUtils.hostRegex to VkBrowserActivity and everything else to
 * openInBrowser. openInBrowser picks an installed browser, preferring one that matches a
 * KnownBrowsers spec. For that package it builds either a styled Custom Tabs intent or a plain
 * VIEW intent. A short toast appears when no browser is found or starting it throws.
 */
package app.superapp.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.util.Screen;
import com.vk.core.util.VkLinkUtils;
import com.vk.superapp.browser.ui.VkBrowserActivity;

import app.sdk.auth.common.signature.BrowserLookup;
import app.signature.BrowserSpec;
import app.signature.KnownBrowsers;
import app.signature.PackageSignature;
import app.sheet.ThemeWrapper;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

public class BrowserOpener {
    public void openUrl(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        VkLinkUtils linkUtils = VkLinkUtils.INSTANCE;
        Intrinsics.checkNotNullParameter(uri, "uri");
        String host = uri.getHost();
        // A URI with no host skips the pattern check and goes to the external browser.
        if (host != null && ((Regex) VkLinkUtils.hostRegex.getValue()).matches(host)) {
            String uri2 = uri.toString();
            Intrinsics.checkNotNullExpressionValue(uri2, "uri.toString()");
            VkBrowserActivity.open(context, uri2);
        } else {
            openInBrowser(context, uri);
        }
    }

    public void openInBrowser(Context context, Uri uri) {
        Intent intent;
        Bitmap bitmap = null;
        PackageSignature packageSignature;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The themed context is used only to resolve colours and for the start animations; the
        // icon and startActivity use the plain context.
        Context wrapWithTheme = ThemeWrapper.wrapWithTheme(context);
        List<BrowserSpec> browsers = KnownBrowsers.BROWSERS;
        // Prefer the first installed browser that matches a known spec, else take the first one
        found: {
            try {
                // Any exception from the lookup or the cast is logged in the catch below and
                // treated as having no browser.
                ArrayList<PackageSignature> candidates = (ArrayList) BrowserLookup.getBrowsers(context);
                Iterator<PackageSignature> it = candidates.iterator();
                // For each candidate the inner loop walks all specs. Running out of specs moves on
                // to the next candidate, while a match breaks out of the labelled block with
                // packageSignature holding that candidate. With candidates [A, B] where only B
                // matches a spec, B is chosen even though A comes first.
                candidateLoop: while (it.hasNext()) {
                    packageSignature = it.next();
                    Iterator<BrowserSpec> specIterator = KnownBrowsers.BROWSERS.iterator();
                    do {
                        if (!specIterator.hasNext()) {
                            continue candidateLoop;
                        }
                    } while (!specIterator.next().matches(packageSignature));
                    break found;
                }
                // No candidate matched any spec, so the first installed one is used, or null when
                // the list is empty.
                if (!candidates.isEmpty()) {
                    packageSignature = candidates.get(0);
                } else {
                    packageSignature = null;
                }
            }
            catch (Exception e2) {
                Log.e("BrowserSelector", "Exception in select browser", e2);
                packageSignature = null;
            }
        }
        boolean opened;
        if (packageSignature != null) {
            // This Boolean chooses between a Custom Tabs intent and a plain VIEW intent; a null
            // value makes the check throw.
            Boolean useCustomTab = packageSignature.release;
            Intrinsics.checkNotNullExpressionValue(useCustomTab, "bestBrowser.useCustomTab");
            boolean booleanValue = useCustomTab;
            // opened starts true and becomes false only if startActivity throws.
            opened = true;
            if (booleanValue) {
                // A resolved tint of 0 leaves the close icon untinted.
                int f2 = ContextExtKt.resolveColor(wrapWithTheme, R.attr.vk_header_tint);
                Intrinsics.checkNotNullParameter(context, "context");
                Drawable drawable = ContextExtKt.getDrawableCompat(context, R.drawable.vk_icon_arrow_left_outline_28);
                if (drawable == null) {
                    drawable = null;
                } else if (f2 != 0) {
                    // mutate comes before setColorFilter so the tint does not spread to other uses
                    // of the same drawable resource.
                    drawable.mutate();
                    drawable.setColorFilter(new PorterDuffColorFilter(f2, PorterDuff.Mode.SRC_IN));
                }
                // When the icon is missing or has no intrinsic size, no bitmap is made and the tab
                // keeps its default close button.
                if (drawable != null && drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
                    // The icon is drawn into a square bitmap whose side is Screen.dp(24).
                    int size = Screen.dp(24);
                    bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // The original bounds are saved and restored in finally, so drawing at bitmap
                    // size does not change the drawable for its other users.
                    Rect bounds = drawable.getBounds();
                    Intrinsics.checkNotNullExpressionValue(bounds, "drawable.bounds");
                    try {
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    }
                    finally {
                        drawable.setBounds(bounds);
                    }
                }
                // The tab shows the page title and uses the header background colour for its
                // toolbar. It also fades in, offers the default share item and can hide the URL
                // bar.
                CustomTabsIntent.Builder aVar = new CustomTabsIntent.Builder();
                aVar.setShowTitle(true);
                aVar.setToolbarColor(ContextExtKt.resolveColor(wrapWithTheme, R.attr.vk_header_background));
                aVar.setStartAnimations(wrapWithTheme, android.R.anim.fade_in, android.R.anim.fade_out);
                aVar.addDefaultShareMenuItem();
                aVar.enableUrlBarHiding();
                if (bitmap != null) {
                    Intrinsics.checkNotNullExpressionValue(aVar, "");
                    aVar.setCloseButtonIcon(bitmap);
                }
                intent = aVar.build().intent;
            } else {
                intent = new Intent("android.intent.action.VIEW");
            }
            Intrinsics.checkNotNullExpressionValue(intent, "if (bestBrowser.useCusto…nt.ACTION_VIEW)\n        }");
            intent.setData(uri);
            // Pinning the package makes the intent resolve only to the chosen browser.
            intent.setPackage(packageSignature.packageName);
            // NEW_TASK is added when ContextExtKt.findActivity gives null. Android rejects startActivity from
            // a non-Activity context without that flag.
            if (ContextExtKt.findActivity(context) == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            }
            catch (Throwable th) {
                // Any throwable from startActivity, such as no matching activity, counts as not
                // opened and leads to the toast.
                opened = false;
            }
        } else {
            opened = false;
        }
        // Reached both when no browser was found and when launching failed.
        if (!opened) {
            Toast.makeText(context, R.string.vk_error_no_browser, Toast.LENGTH_SHORT).show();
        }
    }
}
