/*
 * Runnable queued by FileLogWriter.write for asynchronous writes. It writes one message as UTF-8
 * to the owner's current stream under the owner's monitor, the same lock used by synchronous
 * writes and by reopening.
 */
package logging.collect.file;

import kotlin.jvm.internal.Intrinsics;

public final class FileWriteTask implements Runnable {

    public final FileLogWriter owner;
    public final String message;

    public FileWriteTask(FileLogWriter owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        FileLogWriter owner = this.owner;
        String msg = this.message;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(msg, "$msg");
        Object obj = owner.monitor;
        synchronized (obj) {
            owner.fileManager.writeUtf8(owner.stream, msg);
        }
    }
}
