/*
 * Runnable that defers writing one message to LogWriter.writeNow, so the writer can run writes on
 * an executor; it takes no lock itself.
 */
package logging.collect.file;

import kotlin.jvm.internal.Intrinsics;

public final class LogWriteTask implements Runnable {
    public final LogWriter owner;
    public final String message;

    public LogWriteTask(LogWriter owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        LogWriter owner = this.owner;
        String msg = this.message;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(msg, "$msg");
        owner.writeNow(msg);
    }
}
