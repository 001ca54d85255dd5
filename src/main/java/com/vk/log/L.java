package com.vk.log;

import android.content.Context;
import android.util.Log;

import app.log.file.FileLogger;
import app.log.settings.FileSettings;
import app.log.settings.LogHeader;
import com.vk.log.internal.utils.FileManager;
import logging.collect.LogTask;
import logging.collect.file.FileLogWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.vk.log.internal.target.CollectionTargets;
import com.vk.log.settings.LoggerSettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * App log: messages and exceptions, written to logcat under the tag "L" with the priority of their
 * {@link LogType}.
 */
public final class L {
    private static final String TAG = "L";

    /** Told the path of each log archive once it is built, and whether every file went into it. */
    public interface ArchiveListener {
        void onArchived(String path, boolean success);
    }

    public static final List<ArchiveListener> archiveListeners = new CopyOnWriteArrayList<>();

    /** Set once when logging is set up; log tasks read them and fail if they are still unset. */
    public static LoggerSettings settings;

    public static CollectionTargets targets;

    /** Builder that log tasks format each line into before writing it to the targets. */
    public static final Lazy<StringBuilder> logStringBuilder = LazyKt.lazy(StringBuilder::new);

    /** Level of a log line, with the android.util.Log priority it is written at. */
    public enum LogType {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARNING(Log.WARN),
        ERROR(Log.ERROR);

        private final int priority;

        LogType(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }
    }

    /** Runs the LogTasks that put lines into the targets, one at a time in call order. */
    private static final ExecutorService logExecutor = Executors.newSingleThreadExecutor();

    /** The directory of the log files (files/logs under the app's data), set by init. */
    public static volatile File logDir;

    /** The file target while the log file is on, else null. */
    private static FileLogger fileTarget;

    private L() {
    }

    /** Sets the log up for the app of context; the log file starts off (d() switches it). */
    public static synchronized void init(Context context) {
        logDir = new File(context.getFilesDir(), "logs");
        if (settings != null) {
            return;
        }
        settings = new LoggerSettings(new LoggerSettings.LaunchParams(context.getPackageName()), false);
        targets = new CollectionTargets(settings);
    }

    /**
     * Switches the log file (the log preference): when off, a FileLogger over a FileLogWriter
     * starts writing &lt;logDir&gt;/&lt;package&gt;/log.txt; when on, the targets are flushed and the
     * file is closed.
     */
    public static synchronized void d() {
        if (settings == null) {
            return;
        }
        if (fileTarget != null) {
            targets.flush();
            fileTarget = null;
            return;
        }
        FileSettings fileSettings = new FileSettings(settings.launchParams.appId, logDir.getPath(),
            new LogHeader(""), "log.txt", "logs.zip");
        FileLogWriter writer = new FileLogWriter(new FileManager(Executors::newSingleThreadExecutor), true, 0);
        fileTarget = new FileLogger(fileSettings, writer);
        targets.addTarget(fileTarget);
    }

    public static synchronized boolean isFileLogging() {
        return fileTarget != null;
    }

    /** The log files under logDir, or none before init. */
    public static List<File> logFiles() {
        List<File> files = new ArrayList<>();
        if (logDir != null) {
            collect(logDir, files);
        }
        return files;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                files.add(child);
            }
        }
    }

    /** Hands the line to the targets (the log file when on) through a LogTask. */
    private static void toTargets(LogType type, Object message, Throwable error) {
        if (settings == null || targets == null) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        StackTraceElement caller = stack.length > 2 ? stack[2] : null;
        logExecutor.execute(new LogTask(new Object[] {message}, Thread.currentThread(), caller, type, error,
            caller == null ? TAG : caller.getClassName()));
    }

    public static void logMessage(String message) {
        Log.println(LogType.DEBUG.getPriority(), TAG, String.valueOf(message));
        toTargets(LogType.DEBUG, message, null);
    }

    public static void warn(String message) {
        Log.println(LogType.WARNING.getPriority(), TAG, String.valueOf(message));
        toTargets(LogType.WARNING, message, null);
    }

    public static void logException(Throwable error) {
        Log.println(LogType.ERROR.getPriority(), TAG, Log.getStackTraceString(error));
        toTargets(LogType.ERROR, "", error);
    }

    /** Logs the messages, separated by spaces, followed by the exception's stack trace (to logcat and the targets). */
    public static void logExceptionWithMessages(Throwable error, Object... messages) {
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            text.append(message).append(' ');
        }
        toTargets(LogType.ERROR, text.toString().trim(), error);
        text.append('\n').append(Log.getStackTraceString(error));
        Log.println(LogType.ERROR.getPriority(), TAG, text.toString());
    }
}
