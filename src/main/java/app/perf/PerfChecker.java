/*
 * Base for timing one span of work. markStart and saveTiming stamp startTime and endTime with
 * SystemClock.elapsedRealtime, and saveTiming hands the pair to a PerfSaveTask on an executor.
 * That task calls the subclass's report and then zeroes both fields. Calls must come in that
 * order, because a saveTiming without a prior markStart only clears the fields.
 */
package app.perf;

import android.content.Context;
import android.os.SystemClock;

import com.vk.superapp.api.core.SuperappApiCore;

import app.sdk.core.auth.SuperappConfig;
import app.superapp.util.AppUtilsKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

public abstract class PerfChecker {
    /**
     * Zero means no measurement is open; saveTiming checks this before reporting.
     */
    public long startTime;
    public long endTime;

    public abstract void report(String info);

    public final void markStart() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Фиксирует время окончания; если старт был отмечен, отправляет замер в фоновом потоке, иначе сбрасывает замер.
     */
    public final void saveTiming(Context context) {
        this.endTime = SystemClock.elapsedRealtime();
        if (this.startTime > 0) {
            String threadName = "SAKPerfChecker_Saver_" + getClass().getSimpleName();
            SuperappConfig config = SuperappApiCore.config;
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
            }
            ExecutorService executor = AppUtilsKt.createExecutor(config.executorProvider, threadName);
            ((ThreadPoolExecutor) executor).execute(new PerfSaveTask(this, context));
            return;
        }
        this.startTime = 0L;
        this.endTime = 0L;
    }
}
