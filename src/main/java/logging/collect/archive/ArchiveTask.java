/*
 * Rebuilds the zip archive of the log directory, clears the directory and reports the result. run
 * deletes any old archive, then collects every file under settings.dir through
 * LogArchiver.collectFiles and recreates the empty archive file. Each regular file of at least 4
 * bytes is zipped under its path relative to the directory. Every other entry in the directory is
 * then deleted, and each listener in L.archiveListeners receives the archive path and a success
 * flag.
 */
package logging.collect.archive;

import android.text.TextUtils;

import com.vk.log.L;
import com.vk.log.internal.utils.FileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import logging.collect.NoopCallback;
import kotlin.collections.CollectionsKt;

public final class ArchiveTask implements Runnable {
    public final LogArchiver archiver;

    public ArchiveTask(LogArchiver archiver) {
        this.archiver = archiver;
    }

    @Override
    public final void run() {
        LogArchiver this_ = this.archiver;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        String archivePath = this_.archiveFile.toString();
        Intrinsics.checkNotNullExpressionValue(archivePath, "archivePath.toString()");
        FileManager fm = this_.fileManager;
        Objects.requireNonNull(fm);
        // The old archive is deleted before collecting, so it is not packed into the new one.
        if (!TextUtils.isEmpty(archivePath)) {
            fm.delete(new File(archivePath));
        }

        // Files are collected before the new archive is recreated, which keeps the archive itself
        // out of the list.
        List<File> collectFiles = this_.collectFiles(CollectionsKt.arrayListOf(new File[]{new File(this_.settings.dir)}));
        this_.fileManager.recreate(this_.archiveFile);
        FileManager fileManager = this_.fileManager;
        String totalDirectory = this_.settings.dir;
        File target = this_.archiveFile;
        Objects.requireNonNull(fileManager);
        Intrinsics.checkNotNullParameter(totalDirectory, "dir");
        Intrinsics.checkNotNullParameter(collectFiles, "files");
        Intrinsics.checkNotNullParameter(target, "output");

        boolean allFilesSucceed;
        ArrayList<File> fileList = (ArrayList<File>) collectFiles;
        if (!fileList.isEmpty()) {
            FileOutputStream os = null;
            ZipOutputStream zos = null;
            FileInputStream in = null;
            try {
                byte[] buffer = new byte[1024];
                for (File file : fileList) {
                    // only regular files of at least 4 bytes are archived
                    if (!file.exists() || !file.isFile() || file.length() < 4L) {
                        continue;
                    }
                    // The zip stream is opened lazily at the first qualifying file, so the target
                    // stays empty when no file qualifies.
                    if (os == null) {
                        os = new FileOutputStream(target);
                        zos = new ZipOutputStream(os);
                    }
                    if (zos != null) {
                        in = new FileInputStream(file.getAbsolutePath());
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                        // The entry name is the absolute path minus the directory prefix. For
                        // example, dir "/d/logs" and file "/d/logs/a/x.log" give the entry
                        // "/a/x.log".
                        String substring = absolutePath.substring(totalDirectory.length());
                        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                        zos.putNextEntry(new ZipEntry(substring));
                        while (true) {
                            int length = in.read(buffer);
                            // read returns -1 at end of file, which ends the copy loop.
                            if (length <= 0) {
                                break;
                            }
                            zos.write(buffer, 0, length);
                        }
                        zos.closeEntry();
                        in.close();
                    }
                }
                // An archive that is still empty after the loop is deleted and reported as a
                // failure.
                if (target.length() == 0L) {
                    fileManager.delete(target);
                    allFilesSucceed = false;
                } else {
                    allFilesSucceed = true;
                }
            } catch (Exception e) {
                // Any exception during zipping deletes the partial archive and marks the run as
                // failed.
                fileManager.delete(target);
                allFilesSucceed = false;
            } finally {
                // The input stream, the zip stream and the file stream are each closed quietly
                // here, whether zipping succeeded or failed.
                fileManager.closeQuietly(in);
                fileManager.closeQuietly(zos);
                fileManager.closeQuietly(os);
            }
        } else {
            fileManager.delete(target);
            allFilesSucceed = false;
        }

        // everything in the log directory except the archive itself is removed
        File[] listFiles = new File(this_.settings.dir).listFiles();
        Iterable leftovers;
        // listFiles returns null when the directory is missing or unreadable; in that case nothing
        // is deleted.
        if (listFiles == null) {
            leftovers = null;
        } else {
            ArrayList<File> others = new ArrayList<>();
            for (File element : listFiles) {
                // File equality compares paths, so only the archive at exactly this path survives
                // the cleanup.
                if (!Intrinsics.areEqual(element, this_.archiveFile)) {
                    others.add(element);
                }
            }
            leftovers = CollectionsKt.toList(others);
        }

        for (Object file2 : leftovers == null ? EmptyList.INSTANCE : leftovers) {
            this_.fileManager.delete((File) file2);
        }
        Objects.requireNonNull((NoopCallback) this_.callback);
        Intrinsics.checkNotNullParameter(archivePath, "path");
        // Every listener is told the outcome, including when archiving failed or there were no
        // files.
        for (L.ArchiveListener listener : L.archiveListeners) {
            listener.onArchived(archivePath, allFilesSucceed);
        }
    }

}
