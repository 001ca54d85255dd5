/*
 * Reports SDK initialization time. The gap between markStart and saveTiming goes out as a dev-null
 * stat event under the SUPERAPPKIT_INIT_TIME key, with the label "initialization" and the process
 * info, and is echoed to the debug log. instance is the shared object callers time with.
 */
package app.perf;

import com.vk.stat.Stat;
import com.vk.stat.model.DevNullEventKey;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.core.utils.WebLogger;

import stats.event.DevNullEvent;
import stats.event.StatEvent;

import kotlin.jvm.internal.Intrinsics;

public final class StartPerfChecker extends PerfChecker {
    public static final StartPerfChecker instance = new StartPerfChecker();

    @Override // app.perf.PerfChecker
    public void report(String info) {
        Intrinsics.checkNotNullParameter(info, "info");
        SchemeStat.TypeDevNullItem devNullItem = new SchemeStat.TypeDevNullItem(DevNullEventKey.SUPERAPPKIT_INIT_TIME.getValue(), "initialization", String.valueOf(this.endTime - this.startTime), info);
        Intrinsics.checkNotNullParameter(devNullItem, "devNullEvent");
        StatEvent devNullEvent = new DevNullEvent(devNullItem);
        devNullEvent.enabled = false;
        Stat.INSTANCE.sendEvent(devNullEvent);
        WebLogger.INSTANCE.debug("performance: Start time is " + (this.endTime - this.startTime));
    }
}
