/*
 * Runs startup reporting for an application: builds a SuperappStatConfig, sends an INIT_SAK
 * session event, then registers a SessionObserver with the lifecycle dispatcher. The observer's
 * callbacks come from SuperappSessionStat with the same config. The first-session flag in the
 * sak_stat preferences is shared with SessionStatTask, so whichever runs first after install
 * reports true. If the app is already in the foreground when the observer is added, a start is
 * replayed to it at once.
 */
package app.session.stat;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.vk.core.util.DeviceIdProvider;
import com.vk.lifecycle.AppLifecycleDispatcher;
import com.vk.stat.Stat;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.stats.SuperappSessionStat;

import app.superapp.kit.api.dto.AppInfo;
import stats.event.ScreenEvent;
import stats.event.StatEvent;
import superapp.stat.config.SuperappStatConfig;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class SessionStarter implements Runnable {
    public final /* synthetic */ Application f$0;
    public final /* synthetic */ AppInfo f$1;

    public SessionStarter(Application application, AppInfo appInfo) {
        this.f$0 = application;
        this.f$1 = appInfo;
    }

    @Override
    public final void run() {
        Application application = this.f$0;
        AppInfo appInfo = this.f$1;
        Intrinsics.checkNotNullParameter(application, "$appContext");
        Intrinsics.checkNotNullParameter(appInfo, "$appInfo");
        String packageName = application.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "appContext.packageName");
        // appInfo.appId must be a decimal integer string; otherwise parseInt throws and nothing is
        // sent or registered.
        SuperappStatConfig sakStatConfig = new SuperappStatConfig("1.65", packageName, Integer.parseInt(appInfo.appId), DeviceIdProvider.getDeviceId(application), SuperappSessionStat.userIdProvider);
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter(sakStatConfig, "config");
        SharedPreferences sharedPreferences = application.getSharedPreferences("sak_stat", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…t\", Context.MODE_PRIVATE)");
        // A missing key reads as true, so only the first run after install sees true; writing
        // false right away makes later reads false, since apply updates the in-memory preferences
        // before the disk write finishes.
        boolean firstSession = sharedPreferences.getBoolean("sak_first_session", true);
        if (firstSession) {
            sharedPreferences.edit().putBoolean("sak_first_session", false).apply();
        }
        SchemeStat.EventScreen screen = SchemeStat.EventScreen.NOWHERE;
        SchemeStat.TypeSakSessionsEventItem.Step step = SchemeStat.TypeSakSessionsEventItem.Step.INIT_SAK;
        Intrinsics.checkNotNullParameter(step, "step");
        SchemeStat.TypeSakSessionsEventItem item = new SchemeStat.TypeSakSessionsEventItem(step, sakStatConfig.sakVersion, sakStatConfig.packageName, sakStatConfig.appId, Boolean.valueOf(firstSession), (Long) sakStatConfig.userIdProvider.invoke(), sakStatConfig.deviceId);
        // With step INIT_SAK this is false, so the event is built with enabled false and false is
        // passed as the last sendEvent argument; SessionStatTask takes the true path.
        boolean completeSession = step == SchemeStat.TypeSakSessionsEventItem.Step.COMPLETE_SESSION;
        SchemeStat.TypeAction action = SchemeStat.TypeAction.fromPayload(item);
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(action, "action");
        StatEvent screenEvent = new ScreenEvent(screen, action);
        screenEvent.enabled = completeSession;
        Stat.INSTANCE.sendEvent(screenEvent, false, completeSession);
        // The dispatcher is initialised with the application before its listener list and
        // foreground state are read below.
        AppLifecycleDispatcher.init(application);
        SessionObserver sessionObserver = new SessionObserver(SuperappSessionStat.onSessionStart(application, sakStatConfig), SuperappSessionStat.onSessionEnd(application, sakStatConfig));
        Intrinsics.checkNotNullParameter(sessionObserver, "observer");
        // Scans the dispatcher's listeners for one equal to the new observer; found ends as null
        // when the list runs out without a match.
        Iterator<AppLifecycleDispatcher.Listener> it = AppLifecycleDispatcher.listeners.iterator();
        AppLifecycleDispatcher.Listener found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (Intrinsics.areEqual(found, sessionObserver)) {
                break;
            }
        }
        // A match logs a warning and returns before the observer is added or any start is
        // replayed.
        if (found != null) {
            Log.w(AppLifecycleDispatcher.TAG, "observer is already added!");
            return;
        }
        AppLifecycleDispatcher.listeners.add(sessionObserver);
        // Replays a start to the new observer with the activity that lastActivity still holds.
        if (AppLifecycleDispatcher.isInForeground && AppLifecycleDispatcher.lastActivity.get() != null) {
            Activity activity = (Activity) AppLifecycleDispatcher.lastActivity.get();
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "lastActivity.get()!!");
            sessionObserver.onAppForeground(activity);
        }
        if (!AppLifecycleDispatcher.isInForeground) {
            boolean dispatcherFlag = AppLifecycleDispatcher.INSTANCE.isInBackground();
        }
        if (AppLifecycleDispatcher.INSTANCE.isInBackground() && AppLifecycleDispatcher.lastActivity.isEnqueued()) {
            Activity activity2 = (Activity) AppLifecycleDispatcher.lastActivity.get();
            Intrinsics.checkNotNull(activity2);
            Intrinsics.checkNotNullExpressionValue(activity2, "lastActivity.get()!!");
            Intrinsics.checkNotNullParameter(activity2, "activity");
        }
    }
}
