package logging.collect.file;

import com.vk.log.internal.utils.FileManager;

import app.log.settings.ChunkSettings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writer of a log kept in chunks: messages collect in the context's buffers (writeNow, through a
 * LogWriteTask unless sync) and go to the current chunk file "<name>.<n>" once 8 KiB are held or
 * the writer is flushed (FlushTask). A chunk over its size starts the next one, replacing the
 * oldest after countChunk files.
 */
public final class LogWriter extends LogFileWriter {
    private static final int FLUSH_SIZE = 8 * 1024;

    public final ChunkSettings chunks;
    private RotatingFile current;
    private int chunkIndex;
    private boolean started;

    public LogWriter(FileManager fileManager, ChunkSettings chunks) {
        super(fileManager);
        Intrinsics.checkNotNullParameter(chunks, "chunks");
        this.chunks = chunks;
    }

    @Override
    public boolean isReady() {
        return started;
    }

    @Override
    public void start() {
        started = true;
    }

    /** Writes out what is held and closes the chunk, on the writer's executor. */
    @Override
    public void stop() {
        executor().execute(new FlushTask(this));
    }

    @Override
    public void write(String msg, boolean sync) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (sync) {
            writeNow(msg);
        } else {
            executor().execute(new LogWriteTask(this, msg));
        }
    }

    public void writeNow(String msg) {
        synchronized (monitor) {
            logContext().buffers.add(msg);
            if (logContext().buffers.length() >= FLUSH_SIZE) {
                flushPending();
            }
        }
    }

    /** Puts the held text into the current chunk, starting the next chunk when it is full. */
    public void flushPending() {
        synchronized (monitor) {
            if (current == null) {
                current = new RotatingFile(name + "." + chunkIndex, chunks.maxChunkSize, fileManager);
            }
            current.open();
            fileManager.writeUtf8(current.stream, logContext().buffers.take().toString());
            if (current.isOverLimit()) {
                closeStreams();
                chunkIndex = (chunkIndex + 1) % chunks.countChunk;
                fileManager.delete(new java.io.File(name + "." + chunkIndex));
            }
        }
    }

    public void closeStreams() {
        synchronized (monitor) {
            if (current != null) {
                fileManager.closeQuietly(current.stream);
                current = null;
            }
        }
    }
}
