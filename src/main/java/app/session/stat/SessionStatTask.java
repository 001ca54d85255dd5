/*
 * Sends the COMPLETE_SESSION event of the session statistics when called and returns Unit. It
 * reads and clears the same sak_first_session flag that SessionStarter uses, so the event reports
 * true only if no earlier run of either class has cleared it. The user id is read from the
 * config's provider at call time, so it reflects the user current when the task runs.
 */
package app.session.stat;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.vk.stat.Stat;
import com.vk.stat.scheme.SchemeStat;

import stats.event.ScreenEvent;
import stats.event.StatEvent;
import superapp.stat.config.SuperappStatConfig;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class SessionStatTask implements Callable {
    public final /* synthetic */ Application f$0;
    public final /* synthetic */ SuperappStatConfig f$1;

    public SessionStatTask(Application application, SuperappStatConfig superappStatConfig) {
        this.f$0 = application;
        this.f$1 = superappStatConfig;
    }

    @Override
    public final Object call() {
        Context context = this.f$0;
        SuperappStatConfig superappStatConfig = this.f$1;
        Intrinsics.checkNotNullParameter(context, "$appContext");
        Intrinsics.checkNotNullParameter(superappStatConfig, "$sakStatConfig");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(superappStatConfig, "config");
        SharedPreferences sharedPreferences = context.getSharedPreferences("sak_stat", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…t\", Context.MODE_PRIVATE)");
        boolean firstSession = sharedPreferences.getBoolean("sak_first_session", true);
        if (firstSession) {
            sharedPreferences.edit().putBoolean("sak_first_session", false).apply();
        }
        SchemeStat.EventScreen screen = SchemeStat.EventScreen.NOWHERE;
        SchemeStat.TypeSakSessionsEventItem.Step step = SchemeStat.TypeSakSessionsEventItem.Step.COMPLETE_SESSION;
        Intrinsics.checkNotNullParameter(step, "step");
        // The item takes the same config fields in the same order as SessionStarter's INIT_SAK
        // item; the step is what tells the two events apart.
        SchemeStat.TypeSakSessionsEventItem item = new SchemeStat.TypeSakSessionsEventItem(step, superappStatConfig.sakVersion, superappStatConfig.packageName, superappStatConfig.appId, Boolean.valueOf(firstSession), (Long) superappStatConfig.userIdProvider.invoke(), superappStatConfig.deviceId);
        // Comparing step to itself is always true, so the event is sent enabled and true goes as
        // the last sendEvent argument, unlike the INIT_SAK event in SessionStarter.
        boolean completeSession = step == step;
        SchemeStat.TypeAction action = SchemeStat.TypeAction.fromPayload(item);
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(action, "action");
        StatEvent screenEvent = new ScreenEvent(screen, action);
        screenEvent.enabled = completeSession;
        Stat.INSTANCE.sendEvent(screenEvent, false, completeSession);
        return Unit.INSTANCE;
    }
}
