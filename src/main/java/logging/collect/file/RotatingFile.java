/*
 * Keeps an append stream open on one file path and reports when the file grows past maxSize bytes.
 * The constructor opens it immediately. Calling open again recreates the file and its stream if
 * the file was deleted.
 */
package logging.collect.file;

import java.io.File;
import java.io.FileOutputStream;

import com.vk.log.internal.utils.FileManager;
import kotlin.jvm.internal.Intrinsics;

public final class RotatingFile {
    public final File file;
    public final int maxSize;
    public final FileManager fileManager;
    public FileOutputStream stream;

    public RotatingFile(String filePath, int maxSize, FileManager fileManager) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(fileManager, "fileManager");
        this.maxSize = maxSize;
        this.fileManager = fileManager;
        this.file = new File(filePath);
        open();
    }

    public final void open() {
        // A missing file is created and given a new stream, after the old stream is closed; an
        // existing file only gets a stream if none is open.
        if (!file.exists()) {
            fileManager.createFile(file);
            FileOutputStream f = stream;
            if (null != f) {
                fileManager.closeQuietly(f);
            }
            this.stream = fileManager.openStream(file, true);
        } else if (stream == null) {
            stream = fileManager.openStream(file, true);
        }
    }

    public final boolean isOverLimit() {
        // The comparison is strict, e.g. maxSize 1024 and length 1024 return false.
        return file.length() > ((long) maxSize);
    }
}
