package logging.collect.file;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.vk.log.internal.utils.FileManager;
import app.log.settings.FileSettings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the writers behind a file log target. The target sets settings, the file path (name) and
 * the executor, then calls prepare(); writes that are not sync run on that executor, one at a time.
 */
public abstract class LogFileWriter {

    public final FileManager fileManager;

    /** Held around every use of the open stream and around swapping it. */
    public final Object monitor = new Object();

    public FileSettings settings;

    /** Path of the log file; writers derive their file names from it. */
    public String name;

    public ExecutorService executor;

    public final ExecutorHolder executorHolder = new ExecutorHolder();

    private final LogContext context = new LogContext();

    public LogFileWriter(FileManager fileManager) {
        Intrinsics.checkNotNullParameter(fileManager, "fileManager");
        this.fileManager = fileManager;
    }

    /** True once the writer can take messages. */
    public abstract boolean isReady();

    public abstract void start();

    public abstract void stop();

    public abstract void write(String msg, boolean sync);

    public final ExecutorService executor() {
        return this.executor;
    }

    /** Called once the settings, path and executor are set. */
    public final void prepare() {
        start();
    }

    public final boolean canWrite() {
        return isReady();
    }

    /** Called when the target is flushed, before it is dropped: writes out and closes. */
    public final void flush() {
        stop();
    }

    /** The writer's shared state (logContext()): the text taken but not yet in a file. */
    public final LogContext logContext() {
        return this.context;
    }

    /** State that a writer's tasks share. */
    public static final class LogContext {
        public final Buffers buffers = new Buffers();
    }

    /** Text accepted for the log and not yet written to a file. */
    public static final class Buffers {
        private final StringBuilder text = new StringBuilder();

        public synchronized void add(String msg) {
            text.append(msg);
        }

        public synchronized int length() {
            return text.length();
        }

        /** The text held so far; the buffers are empty afterwards. */
        public synchronized StringBuilder take() {
            StringBuilder taken = new StringBuilder(text);
            text.setLength(0);
            return taken;
        }
    }

    /**
     * One single-thread executor per writer, created on first use, so queued writes keep their
     * order.
     */
    public static final class ExecutorHolder {
        public final Lazy<ExecutorService> lazyExecutor = LazyKt.lazy(Executors::newSingleThreadExecutor);
    }
}
