/*
 * Worker body posted by PerfChecker.saveTiming: it sends the owner's measurement through report,
 * then clears the owner's timestamps.
 */
package app.perf;

import android.content.Context;

import app.auth.oauth.ProcessUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PerfSaveTask implements Runnable {

    public final Context context;
    public final PerfChecker owner;

    @Override // java.lang.Runnable
    public final void run() {
        PerfChecker checker = this.owner;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(checker, "this$0");
        // A null context or an unknown process name both become "", since report rejects null.
        String processName = context == null ? null : ProcessUtils.getProcessName(context);
        if (processName == null) {
            processName = "";
        }
        checker.report(processName);
        // Cleared only after report has read them, so the reported duration stays intact.
        checker.startTime = 0;
        checker.endTime = 0;
    }

    public PerfSaveTask(PerfChecker perfChecker, Context context) {
        this.owner = perfChecker;
        this.context = context;
    }
}
