/*
 * Reports how long fast login took. report builds a dev-null stat item under the
 * SUPERAPPKIT_INIT_TIME key with the label "fast_login", the elapsed milliseconds as text and the
 * caller's info. It sends that item through Stat and logs the same duration. The timestamps come
 * from PerfChecker's markStart and saveTiming.
 */
package app.perf;

import com.vk.stat.Stat;
import com.vk.stat.model.DevNullEventKey;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.core.utils.WebLogger;

import stats.event.DevNullEvent;
import stats.event.StatEvent;

import kotlin.jvm.internal.Intrinsics;

public final class FastLoginPerfChecker extends PerfChecker {
    public static final FastLoginPerfChecker instance = new FastLoginPerfChecker();

    @Override // app.perf.PerfChecker
    public void report(String info) {
        Intrinsics.checkNotNullParameter(info, "info");
        SchemeStat.TypeDevNullItem devNullItem = new SchemeStat.TypeDevNullItem(DevNullEventKey.SUPERAPPKIT_INIT_TIME.getValue(), "fast_login", String.valueOf(this.endTime - this.startTime), info);
        Intrinsics.checkNotNullParameter(devNullItem, "devNullEvent");
        StatEvent devNullEvent = new DevNullEvent(devNullItem);
        devNullEvent.enabled = false;
        Stat.INSTANCE.sendEvent(devNullEvent);
        WebLogger.INSTANCE.debug("performance: FastLogin time is " + (this.endTime - this.startTime));
    }
}
