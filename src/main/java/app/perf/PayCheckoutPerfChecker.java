/*
 * Reports the duration of the checkout flow the same way the other PerfChecker subclasses shown
 * here do. The span between markStart and saveTiming is sent as a dev-null stat event labelled
 * "welleza_checkout" with the process info, then written to the debug log. report is called by
 * PerfSaveTask, which zeroes the timestamps only after it returns.
 */
package app.perf;

import com.vk.stat.Stat;
import com.vk.stat.model.DevNullEventKey;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.core.utils.WebLogger;

import stats.event.DevNullEvent;
import stats.event.StatEvent;

import kotlin.jvm.internal.Intrinsics;

public final class PayCheckoutPerfChecker extends PerfChecker {
    public static final PayCheckoutPerfChecker instance = new PayCheckoutPerfChecker();

    @Override
    public void report(String info) {
        Intrinsics.checkNotNullParameter(info, "info");

        // The elapsed time in milliseconds goes as text under the "welleza_checkout" key; for
        // example, start 2000 and end 2300 give "300".
        SchemeStat.TypeDevNullItem devNullItem = new SchemeStat.TypeDevNullItem(
                DevNullEventKey.SUPERAPPKIT_INIT_TIME.getValue(), "welleza_checkout", String.valueOf(this.endTime - this.startTime),
                info);

        Intrinsics.checkNotNullParameter(devNullItem, "devNullEvent");
        StatEvent devNullEvent = new DevNullEvent(devNullItem);
        devNullEvent.enabled = false;
        Stat.INSTANCE.sendEvent(devNullEvent);
        WebLogger.INSTANCE.debug("performance: WelleZaCheckout time is " + (this.endTime - this.startTime));
    }
}
