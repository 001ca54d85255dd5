package app.showcase;

import java.io.File;

import ru.pelraro.mrgservice.MRGSLog;

/**
 * File helpers of the showcase cache.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Deletes everything inside dir (subdirectories with their contents) and keeps dir itself.
     * A missing dir is left alone.
     */
    public static void clearCacheDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) clearCacheDirectory(file);
            if (!file.delete()) MRGSLog.vp("IoUtils can not delete " + file.getAbsolutePath());
        }
    }
}
