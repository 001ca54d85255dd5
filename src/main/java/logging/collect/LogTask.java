/*
 * Turns one deferred log call into a single text line and passes it to the shared target
 * collection held in L. run builds a prefix from the thread name and the caller's method and line.
 * It then appends each argument, separated by spaces, into the builder taken from L, capping the
 * output near 4096 characters. Finally it shortens the class name and writes the result, adding
 * the stack trace when a throwable is present. The builder is cleared at the start of each run, so
 * text from the previous entry never carries over.
 */
package logging.collect;

import com.vk.log.L;
import com.vk.log.internal.target.CollectionTargets;
import com.vk.log.settings.LoggerSettings;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ExceptionsKt;

public final class LogTask implements Runnable {
    public final Object[] args;
    public final Thread thread;
    public final StackTraceElement caller;
    public final L.LogType logType;
    public final Throwable throwable;
    public final String className;

    public LogTask(Object[] args, Thread thread, StackTraceElement caller, L.LogType logType, Throwable throwable, String className) {
        this.args = args;
        this.thread = thread;
        this.caller = caller;
        this.logType = logType;
        this.throwable = throwable;
        this.className = className;
    }

    @Override
    public final void run() {
        Object[] $o = args;
        Thread thread = this.thread;
        StackTraceElement caller = this.caller;
        L.LogType $logType = this.logType;
        Throwable throwable = this.throwable;
        String className = this.className;
        Intrinsics.checkNotNullParameter($o, "$o");
        Intrinsics.checkNotNullParameter($logType, "$logType");
        // Formatting iterates over a copy, so later changes to the args array don't affect this
        // entry.
        Object[] values = Arrays.copyOf($o, $o.length);

        StringBuilder logStringBuilder;
        String name = thread.getName();
        String methodName = caller == null ? null : caller.getMethodName();
        String methodName2 = methodName == null ? "unknown" : methodName;
        // With no caller frame, the method becomes "unknown" and the line becomes 0.
        int line = caller == null ? 0 : caller.getLineNumber();
        Intrinsics.checkNotNullExpressionValue(className, "className");
        Intrinsics.checkNotNullExpressionValue(name, "name");

        logStringBuilder = L.logStringBuilder.getValue();
        StringsKt.clear(logStringBuilder);
        logStringBuilder.append(("[" + name + "] " + methodName2 + ":" + line + " "));

        // writing log to string (values)
        for (Object obj : values) {
            // A single long text argument is cut to its first 4096 characters before it is
            // appended.
            if (obj instanceof CharSequence && ((CharSequence) obj).length() > 4096) {
                obj = ((CharSequence) obj).subSequence(0, 4096).toString();
            }

            L.logStringBuilder.getValue().append(obj).append(" ");

            // The cap is tested after appending, so the result can exceed 4096. For example, a
            // builder at 4000 characters plus a 200-character argument and a space reaches 4201;
            // the notice is then added and all later arguments are dropped.
            if (L.logStringBuilder.getValue().length() >= 4096) {
                L.logStringBuilder.getValue().append(" ...(strip long data, more then 4096 bytes) ");
                break;
            }
        }

        LoggerSettings loggerSettings = L.settings;
        if (loggerSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        String appId = loggerSettings.launchParams.appId;

        // substringAfterLast returns the whole name when there is no dot. A dotted name keeps only
        // its last segment, so "a.b.Foo" becomes "Foo". A name without a dot falls through to the
        // appId prefix test.
        String s = StringsKt.substringAfterLast(className, ".", className);
        if (!Intrinsics.areEqual(s, className)) {
            className = s;
        } else if (StringsKt.startsWith(className, appId, false) && className.length() > appId.length()) {
            // Drops appId together with the one separator character that follows it.
            className = className.substring(appId.length() + 1);
            Intrinsics.checkNotNullExpressionValue(className, "(this as java.lang.String).substring(startIndex)");
        }

        String message = L.logStringBuilder.getValue().toString();
        Intrinsics.checkNotNullExpressionValue(message, "logStringBuilder.toString()");

        if (throwable == null) {
            CollectionTargets collectionTargets = L.targets;
            if (collectionTargets == null) {
                Intrinsics.throwUninitializedPropertyAccessException("targets");
                throw null;
            }
            collectionTargets.write($logType, className, message, false);
        } else {
            CollectionTargets collectionTargets2 = L.targets;
            if (collectionTargets2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("targets");
                throw null;
            }
            Intrinsics.checkNotNullParameter($logType, "type");
            // The stack trace goes after a newline, below the formatted message.
            collectionTargets2.write($logType, className, message + "\n" + ExceptionsKt.stackTraceToString(throwable), false);
        }
    }

}
