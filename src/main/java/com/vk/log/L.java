package com.vk.log;

import android.util.Log;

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

    private L() {
    }

    public static void logMessage(String message) {
        Log.println(LogType.DEBUG.getPriority(), TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.println(LogType.WARNING.getPriority(), TAG, String.valueOf(message));
    }

    public static void logException(Throwable error) {
        Log.println(LogType.ERROR.getPriority(), TAG, Log.getStackTraceString(error));
    }

    /** Logs the messages, separated by spaces, followed by the exception's stack trace. */
    public static void logExceptionWithMessages(Throwable error, Object... messages) {
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            text.append(message).append(' ');
        }
        text.append('\n').append(Log.getStackTraceString(error));
        Log.println(LogType.ERROR.getPriority(), TAG, text.toString());
    }
}
