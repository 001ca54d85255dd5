/*
 * Log sink that prints each entry to Android logcat at the priority of the entry's type.
 */
package app.log.file;

import android.util.Log;

import com.vk.log.L;

import kotlin.jvm.internal.Intrinsics;

public class LogcatTarget extends LogTarget {
    @Override
    public void write(L.LogType type, String tag, String msg, boolean sync) {
        Intrinsics.checkNotNullParameter(type, "type");
        // A null message becomes a fixed placeholder text, so logcat never gets null.
        Log.println(type.getPriority(), tag, msg == null ? "EMPTY_MSG" : msg);
    }
}
