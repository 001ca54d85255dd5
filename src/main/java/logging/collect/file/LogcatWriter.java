/*
 * Captures device logcat output into two files named after the writer, one for main and one for
 * system. start sets both paths and, on its first call, queues a LogcatFlushTask. appendLogcat
 * runs the logcat command for a given buffer and appends its output to a file while the file is
 * under maxFileSize. stop clears running under lock, wakes one waiter and waits up to 500 ms for
 * the executor to terminate. write ignores its message, and isReady always returns false.
 */
package logging.collect.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.vk.log.internal.utils.FileManager;
import kotlin.jvm.internal.Intrinsics;
import app.log.settings.LogcatSettings;

public final class LogcatWriter extends LogFileWriter {
    public File mainFile;
    public File systemFile;
    /**
     * Set by start, so a second start queues no second flush task; cleared by stop.
     */
    public boolean running;
    public final LogcatSettings settings;
    public final Object lock;
    public final StringBuilder buffer;
    public final StringBuilder tempBuffer;
    public final Runnable readTask;

    @Override
    public boolean isReady() {
        return false;
    }

    public LogcatWriter(FileManager fileManager, LogcatSettings logcatSettings) {
        super(fileManager);
        Intrinsics.checkNotNullParameter(fileManager, "fileManager");
        Intrinsics.checkNotNullParameter(logcatSettings, "logcatSettings");
        this.settings = logcatSettings;
        this.lock = new Object();
        // Both builders are presized to bufferBytes characters.
        this.buffer = new StringBuilder(this.settings.bufferBytes);
        this.tempBuffer = new StringBuilder(this.settings.bufferBytes);
        this.readTask = new LogcatReadTask(this);
    }

    @Override
    public void start() {

        // For example, name "app" gives "app-main.log" and "app-system.log".
        this.mainFile = new File(new File(buildFileName(this.name, "main")).toURI());
        this.systemFile = new File(new File(buildFileName(this.name, "system")).toURI());

        if (!this.running) {
            this.running = true;
            executor().execute(new LogcatFlushTask(this));
        }
    }

    @Override
    public void stop() {
        if (this.running) {
            synchronized (this.lock) {
                // running is tested again inside the lock, so concurrent stops notify only once.
                if (this.running) {
                    this.running = false;
                    this.lock.notify();
                }
                try {
                    if (!executor().isTerminated()) {
                        // The executor is awaited only if not yet terminated; interruption and
                        // other errors are ignored.
                        executor().awaitTermination(500L, TimeUnit.MILLISECONDS);
                    }
                } catch (Exception unused) {
                }
            }
        }
    }

    public final String buildFileName(String name, String name1) {
        return name + "-" + name1 + ".log";
    }

    public final void runLogcat(StringBuilder sb, String[] command) {
        Process logcatProcess = null;
        BufferedReader reader = null;
        // An empty command returns at once without starting a process.
        if (command.length == 0) {
            return;
        }
        try {
            ProcessBuilder builder = new ProcessBuilder();
            String[] strArr = command;
            logcatProcess = builder
                    .command(Arrays.copyOf(strArr, strArr.length))
                    .redirectErrorStream(true)
                    .start();
            reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()), this.settings.bufferBytes);
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                Intrinsics.checkNotNull(sb);
                sb.append(line);
                sb.append("\n");
            }
        } catch (Exception unused) {

        } finally {
            if (logcatProcess != null) {
                // The process is destroyed in every case, ending logcat if it is still running.
                logcatProcess.destroy();
            }
            fileManager.closeQuietly(reader);
        }
    }

    public final boolean appendLogcat(File file, StringBuilder sb, String buffer) {
        // The size check comes before writing, so a file just under the limit can grow past it by
        // one full dump.
        boolean canWrite = file.length() < this.settings.maxFileSize;
        if (canWrite) {
            // A null builder is replaced by a new one, and a newline separates each dump. "-t"
            // prints that many recent lines and exits, "-b" selects the buffer, and "-v time" adds
            // timestamps.
            runLogcat((sb = (sb == null ? new StringBuilder() : sb)).append("\n"), new String[]{"logcat", "-t", String.valueOf(this.settings.bufferLines), "-b", buffer, "-v", "time", "brief"});
            fileManager.appendToFile(sb, file);
        }
        return canWrite;
    }

    @Override
    public void write(String msg, boolean sync) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
