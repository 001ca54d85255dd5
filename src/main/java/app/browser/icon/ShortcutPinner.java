/*
 * RxJava consumer that asks the launcher to pin a home-screen shortcut for a web app, then records
 * a click statistic. It takes a ShortcutModel, builds a unique shortcut id from a fresh random
 * UUID stored on the controller, and builds a launch intent into ShortcutActivity. On API 26 and
 * later it calls ShortcutManager.requestPinShortcut. On older devices where the compat check
 * allows pinning, it sends the legacy install-shortcut broadcast instead. In both cases a
 * PendingIntent aimed at ShortcutSuccessReceiver reports the outcome. The statistic is sent
 * whether or not the launcher accepts the request.
 */
package app.browser.icon;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.vk.stat.Stat;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutActivity;
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutController;
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutSuccessReceiver;

import app.browser.webview.stats.AppInfoHolder;
import app.superapp.bridge.ServiceLocator;
import stats.event.ScreenEvent;
import app.util.text.MessageUtils;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class ShortcutPinner implements Consumer {
    public final Activity context;

    public final ShortcutController controller;

    public ShortcutPinner(ShortcutController controller, Activity activity) {
        this.controller = controller;
        this.context = activity;
    }

    @Override
    public final void accept(Object obj) {
        ShortcutController shortcutController = this.controller;
        Context context = this.context;
        ShortcutModel shortcutModel = (ShortcutModel) obj;
        Intrinsics.checkNotNullParameter(shortcutController, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // A new UUID is generated on every emission and stored in the controller's j field before
        // the id is built, so each pin request gets a distinct id.
        shortcutController.j = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(shortcutModel, "it");
        String str = shortcutController.j;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(shortcutModel, "webAppShortcut");
        WebApiApplication webApiApplication = shortcutModel.app;
        // For example, an a_4 of 42 gives an id of the form "web_app_42_<uuid>". Because of the
        // UUID, repeated pins of the same app do not share an id.
        String shortcutId = "web_app_" + webApiApplication.a_4 + "_" + str;
        // Only the presence of the bridge is checked here. If it is unset, no shortcut is
        // requested and an uninitialized-property exception is thrown.
        if (ServiceLocator.shortcutBridge != null) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(webApiApplication, "app");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(webApiApplication, "app");
            // The launch intent carries a_4 under "app_id" and "home_screen" under "ref", so
            // ShortcutActivity can tell which app to open and where the launch came from.
            Intent intent = new Intent(context, ShortcutActivity.class);
            intent.putExtra("app_id", webApiApplication.a_4);
            intent.setAction("android.intent.action.VIEW");
            // The flag value is FLAG_ACTIVITY_NEW_TASK, as the check message on the next line
            // names, because the shortcut starts the activity from outside any existing task.
            intent.addFlags(268435456);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, Shortcut\u2026t.FLAG_ACTIVITY_NEW_TASK)");
            intent.putExtra("ref", "home_screen");
            String label = webApiApplication.b;
            IconCompat iconCompat = shortcutModel.icon;
            Intent[] intents = {intent};
            // The b field of the app is used as the shortcut label. An empty or null value aborts
            // with IllegalArgumentException before anything is sent to the launcher.
            if (TextUtils.isEmpty(label)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            Intent successIntent = new Intent(context, ShortcutSuccessReceiver.class);
            successIntent.setPackage(context.getApplicationContext().getPackageName());
            // Request code 1 is used for the success PendingIntent. Its IntentSender is handed to
            // the pin request so the launcher can broadcast to ShortcutSuccessReceiver after the
            // shortcut is placed.
            IntentSender intentSender = PendingIntent.getBroadcast(context, 1, successIntent, 201326592).getIntentSender();
            int sdkInt = Build.VERSION.SDK_INT;
            // API 26 and later go through the platform ShortcutManager. Earlier versions fall back
            // to the legacy launcher broadcast below.
            if (sdkInt >= 26) {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, shortcutId).setShortLabel(label).setIntents(intents);
                if (iconCompat != null) {
                    // The icon is optional. Without one, the shortcut is built without calling
                    // setIcon.
                    builder.setIcon(iconCompat.toIcon(context));
                }
                if (!TextUtils.isEmpty(label)) {
                    builder.setLongLabel(label);
                }
                if (!TextUtils.isEmpty(null)) {
                    builder.setDisabledMessage(null);
                }
                // Rank 0 places the shortcut first among the app's shortcuts.
                builder.setRank(0);
                // API 29 added setLongLived. Earlier versions record the same false value in the
                // extras under "extraLongLived".
                if (sdkInt >= 29) {
                    builder.setLongLived(false);
                } else {
                    PersistableBundle bundle = new PersistableBundle();
                    bundle.putBoolean("extraLongLived", false);
                    builder.setExtras(bundle);
                }
                shortcutManager.requestPinShortcut(builder.build(), intentSender);
            } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                // Only the first and only intent in the array is sent as the shortcut's launch
                // intent, together with the label as the shortcut name.
                installIntent.putExtra("android.intent.extra.shortcut.INTENT", intents[0])
                        .putExtra("android.intent.extra.shortcut.NAME", label.toString());
                if (iconCompat != null) {
                    // Refresh the resource id of a resource icon before handing it to the launcher
                    if (iconCompat.mType == 2) {
                        // The stored resource name has the form "package:type/name". For example,
                        // "pkg:drawable/icon" splits into package "pkg", type "drawable" and name
                        // "icon", and these are used to look up the id again.
                        Object iconObject = iconCompat.toBundle().get("obj");
                        if (iconObject != null) {
                            String resourceName = (String) iconObject;
                            if (resourceName.contains(":")) {
                                String typeAndName = resourceName.split(":", -1)[1];
                                String resourceType = typeAndName.split("/", -1)[0];
                                String name = typeAndName.split("/", -1)[1];
                                String resourcePackage = resourceName.split(":", -1)[0];
                                // When the name equals the literal checked here, the stored id is
                                // kept unchanged because a lookup by name could not match it.
                                if ("0_resource_name_obfuscated".equals(name)) {
                                    Log.i("IconCompat",
                                            "Found obfuscated resource, not trying to update resource id for it");
                                } else {
                                    String iconPackage = iconCompat.getResPackage();
                                    Resources resources;
                                    // The "android" package resolves through the system resources.
                                    // Any other package resolves through the PackageManager, and a
                                    // lookup failure is logged and leaves resources null.
                                    if ("android".equals(iconPackage)) {
                                        resources = Resources.getSystem();
                                    } else {
                                        PackageManager packageManager = context.getPackageManager();
                                        try {
                                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(iconPackage, 8192);
                                            if (applicationInfo != null) {
                                                resources = packageManager.getResourcesForApplication(applicationInfo);
                                            } else {
                                                resources = null;
                                            }
                                        } catch (PackageManager.NameNotFoundException e) {
                                            Log.e("IconCompat", String.format("Unable to find pkg=%s for icon", iconPackage), e);
                                            resources = null;
                                        }
                                    }
                                    int identifier = resources.getIdentifier(name, resourceType, resourcePackage);
                                    // The icon's int id is overwritten only when the fresh lookup
                                    // differs from the stored one, and the change is logged.
                                    if (iconCompat.mInt1 != identifier) {
                                        Log.i("IconCompat", "Id has changed for " + iconPackage + " " + resourceName);
                                        iconCompat.mInt1 = identifier;
                                    }
                                }
                            }
                        }
                    }
                    // Type 2 icons are sent as a resource reference inside the owning package's
                    // context. Types 1 and 5 are sent as a raw bitmap. Any other type aborts with
                    // IllegalArgumentException.
                    int iconType = iconCompat.mType;
                    Bitmap bitmap;
                    if (iconType != 1) {
                        if (iconType == 2) {
                            try {
                                installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                                        Intent.ShortcutIconResource.fromContext(context.createPackageContext(iconCompat.getResPackage(), 0), iconCompat.mInt1));
                            } catch (PackageManager.NameNotFoundException e) {
                                // A resource icon whose package cannot be found is rethrown as
                                // IllegalArgumentException, with the icon's stored object in the
                                // message.
                                throw new IllegalArgumentException(MessageUtils.newBuilderString("Can't find package ").append(iconCompat.toBundle().get("obj"))
                                        .toString(), e);
                            }
                        } else {
                            if (iconType != 5) {
                                throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                            }
                            bitmap = iconCompat.getBitmap();
                            installIntent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                        }
                    } else {
                        bitmap = iconCompat.getBitmap();
                        installIntent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                    }
                }
                // With no success sender, a plain broadcast is sent. Otherwise an ordered
                // broadcast is sent, whose final receiver fires the sender.
                if (intentSender == null) {
                    context.sendBroadcast(installIntent);
                } else {
                    // The ordered form ends with a receiver that fires the success sender.
                    context.sendOrderedBroadcast(installIntent, null, new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context receiverContext, Intent result) {
                            try {
                                // A failed send of the success intent is swallowed, so the pin
                                // flow does not fail after the install broadcast has already gone
                                // out.
                                intentSender.sendIntent(receiverContext, 0, null, null, null);
                            } catch (IntentSender.SendIntentException ignored) {
                            }
                        }
                    }, null, -1, null, null);
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("superappShortcutBridge");
            throw null;
        }
        // The statistic is sent only when the controller's b_3 yields app info. It runs after the
        // pin request, whatever the launcher does with that request.
        AppInfoHolder appInfo = shortcutController.b_3.getAppInfo();
        if (appInfo != null) {
            SchemeStat.TypeMiniAppItem.Type type = SchemeStat.TypeMiniAppItem.Type.ADD_TO_HOME_SCREEN;
            Intrinsics.checkNotNullParameter(type, "type");
            // app.isGame picks GAME or MINI_APP for both the item type and the screen.
            SchemeStat.EventItem item = new SchemeStat.EventItem(appInfo.app.isGame ? SchemeStat.EventItem.Type.GAME
                    : SchemeStat.EventItem.Type.MINI_APP, appInfo.app.a_4, appInfo.app.n, null, appInfo.app.t);
            SchemeStat.TypeMiniAppItem miniAppItem = new SchemeStat.TypeMiniAppItem(type);
            Intrinsics.checkNotNullParameter(item, "item");
            SchemeStat.TypeClick click;
            // The click wrapper is chosen by the runtime class of the item. Each branch fills the
            // one typed slot matching that class and passes null for the others.
            if ((Object) miniAppItem instanceof SchemeStat.TypeImItem) {
                click = new SchemeStat.TypeClick(item, SchemeStat.TypeClick.Type.TYPE_IM_ITEM,
                        (SchemeStat.TypeImItem) (Object) miniAppItem, null, null, null, null);
            } else if ((Object) miniAppItem instanceof SchemeStat.TypeMarketItem) {
                click = new SchemeStat.TypeClick(item, SchemeStat.TypeClick.Type.TYPE_MARKET_ITEM,
                        null, (SchemeStat.TypeMarketItem) (Object) miniAppItem, null, null, null);
            } else if ((Object) miniAppItem instanceof SchemeStat.TypeMarketMarketplaceItem) {
                click = new SchemeStat.TypeClick(item, SchemeStat.TypeClick.Type.TYPE_MARKET_MARKETPLACE_ITEM,
                        null, null, (SchemeStat.TypeMarketMarketplaceItem) (Object) miniAppItem, null, null);
            } else if ((Object) miniAppItem instanceof SchemeStat.TypeSuperappScreenItem) {
                click = new SchemeStat.TypeClick(item, SchemeStat.TypeClick.Type.TYPE_SUPERAPP_SCREEN_ITEM,
                        null, null, null, (SchemeStat.TypeSuperappScreenItem) (Object) miniAppItem, null);
            } else {
                // When no other branch matches, the TypeMiniAppItem goes in the last slot under
                // TYPE_MINI_APP_ITEM.
                click = new SchemeStat.TypeClick(item, SchemeStat.TypeClick.Type.TYPE_MINI_APP_ITEM,
                        null, null, null, null, miniAppItem);
            }
            SchemeStat.EventScreen screen;
            if (appInfo.app.isGame) {
                screen = SchemeStat.EventScreen.GAME;
            } else {
                screen = SchemeStat.EventScreen.MINI_APP;
            }
            Stat stat = Stat.INSTANCE;
            Intrinsics.checkNotNullParameter(screen, "screen");
            Intrinsics.checkNotNullParameter(click, "clickInfo");
            // The screen and click are wrapped in one ScreenEvent and passed to the shared Stat
            // instance.
            stat.sendEvent(new ScreenEvent(screen, click), false, false);
        }
    }
}
