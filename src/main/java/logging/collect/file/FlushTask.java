/*
 * Runnable that, under the owner LogWriter's monitor, writes out pending data and then closes the
 * streams. Flushing comes first so that pending text is written before the streams close.
 */
package logging.collect.file;

import kotlin.jvm.internal.Intrinsics;

public final class FlushTask implements Runnable {

    public final LogWriter owner;

    public FlushTask(LogWriter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LogWriter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Object obj = owner.monitor;
        synchronized (obj) {
            owner.flushPending();
            owner.closeStreams();
        }
    }
}
