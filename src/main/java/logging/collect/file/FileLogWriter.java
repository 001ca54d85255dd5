/*
 * Writes log text to one file through a stream kept open between calls. start opens the file.
 * write reopens it if the file vanished or the stream is missing, then writes either inline or
 * through a FileWriteTask on the executor. Stream writes and the reopen step run under the
 * inherited monitor. stop flushes and closes the stream. In append mode, text taken from the log
 * context's buffers is appended to each newly opened file first.
 */
package logging.collect.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.vk.log.internal.utils.FileManager;
import kotlin.jvm.internal.Intrinsics;

public final class FileLogWriter extends LogFileWriter {
    public final boolean append;
    public File file;

    public FileOutputStream stream;

    public FileLogWriter(FileManager manager, boolean append, int mask) {
        super(manager);
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Bit 2 of mask forces append on, e.g. mask 3 gives true whatever the argument; otherwise
        // the argument is kept.
        this.append = (mask & 2) != 0 ? true : append;
    }

    @Override
    public boolean isReady() {
        return this.stream != null;
    }

    @Override
    public void start() {
        openFile();
    }

    @Override
    public void stop() {
        try {
            FileOutputStream fileOutputStream = this.stream;
            if (fileOutputStream != null) {
                fileOutputStream.flush();
            }
            FileOutputStream fileOutputStream2 = this.stream;
            if (fileOutputStream2 != null) {
                // The field is cleared before closing, so isReady returns false and the next write
                // reopens the file.
                this.stream = null;
                fileOutputStream2.close();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void write(String msg, boolean sync) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        File file2 = this.file;
        // Reopens when the file was deleted from disk or when no stream is open.
        if (!(file2 == null || file2.exists()) || this.stream == null) {
            openFile();
        }
        if (sync) {
            Object obj = this.monitor;
            synchronized (obj) {
                this.fileManager.writeUtf8(this.stream, msg);
            }
            return;
        }
        executor().execute(new FileWriteTask(this, msg));
    }

    public final void openFile() {
        Object obj = this.monitor;
        synchronized (obj) {
            // The current stream is kept while the file still exists; otherwise the file at path
            // name is recreated and a new stream opened.
            if (this.stream != null) {
                File file2 = this.file;
                if (file2 == null || file2.exists()) {
                    return;
                }
            }
            this.file = new File(this.name);

            this.fileManager.createFile(this.file);

            if (this.append) {
                // Buffered text is appended before the new stream opens, so it precedes every
                // later write.
                this.fileManager.appendToFile(logContext().buffers.take(), this.file);
            }
            FileOutputStream fileOutputStream = this.stream;
            if (null != fileOutputStream) {
                // A stream left over from a deleted file is closed before it is replaced.
                this.fileManager.closeQuietly(fileOutputStream);
            }
            FileManager fileManager = this.fileManager;
            File file3 = this.file;
            Intrinsics.checkNotNull(file3);
            this.stream = fileManager.openStream(file3, true);
        }
    }

    // rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
