/*
 * Runnable for one capture cycle of a LogcatWriter. It saves the buffered logcat text to the main
 * file, empties the buffer and recreates the main and system files. The owner's read task is
 * queued on the executor only when both recreates succeed.
 */
package logging.collect.file;

import java.io.File;

import com.vk.log.internal.utils.FileManager;
import kotlin.jvm.internal.Intrinsics;

public final class LogcatFlushTask implements Runnable {
    public final LogcatWriter owner;

    public LogcatFlushTask(LogcatWriter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LogcatWriter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        StringBuilder logcat = owner.buffer;
        FileManager fileManager = owner.fileManager;
        File file = owner.mainFile;
        if (file != null) {
            // The buffer is saved before it is cleared, so captured text is not lost.
            fileManager.appendToFile(logcat, file);
            owner.buffer.setLength(0);

            FileManager fm = owner.fileManager;
            File file1 = owner.mainFile;
            if (file1 != null) {
                // If the main file can't be recreated, the cycle stops and no read is scheduled.
                if (!fm.recreate(file1)) {
                    return;
                }
                FileManager fm2 = owner.fileManager;
                File file2 = owner.systemFile;
                if (file2 != null) {
                    if (fm2.recreate(file2)) {
                        owner.executor().execute(owner.readTask);
                    }
                } else {
                    // A null file raises the uninitialized-property error, so start must set both
                    // files before this task runs.
                    Intrinsics.throwUninitializedPropertyAccessException("fileSystem");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fileMain");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fileMain");
            throw null;
        }
    }
}
