/*
 * Holds what archiving needs: the directory settings, the file helper, a callback and the archive
 * path. ArchiveTask reads these fields and calls collectFiles to list every file under the log
 * directory.
 */
package logging.collect.archive;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.vk.log.internal.utils.FileManager;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.log.settings.FileSettings;
import kotlin.collections.ArraysKt;

public final class LogArchiver {
    public final FileSettings settings;
    public final FileManager fileManager;
    public final Callback callback;
    public final File archiveFile;

    public interface Callback {
    }

    public LogArchiver(FileSettings settings, FileManager fileManager, Callback callback) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(fileManager, "fileManager");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.settings = settings;
        this.fileManager = fileManager;
        this.callback = callback;
        Intrinsics.checkNotNullParameter(settings, "settings");
        // The archive lives inside the log directory itself, e.g. dir "/d/logs" with archiveName
        // "logs.zip" gives "/d/logs/logs.zip".
        this.archiveFile = new File(settings.dir + File.separator + settings.archiveName);
    }

    /**
     * Walks depth-first: directories are expanded in place, missing paths are skipped, and a
     * directory whose listing fails contributes nothing.
     */
    public final List<File> collectFiles(List<? extends File> $this$collectFiles) {
        ArrayList<File> out = new ArrayList<>();

        for (File file : $this$collectFiles) {

            if (!file.exists()) {
                continue;
            }

            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                List children = listFiles == null ? null : ArraysKt.toList(listFiles);
                if (children == null) {
                    children = EmptyList.INSTANCE;
                }
                out.addAll(collectFiles(children));
            } else {
                // Every collected file has its executable permission cleared as a side effect of
                // collection.
                file.setExecutable(false);
                out.add(file);
            }
        }

        return out;
    }

}
