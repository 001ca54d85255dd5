/*
 * Base for log sinks: subclasses must implement write, while flush does nothing unless overridden.
 */
package app.log.file;

import com.vk.log.L;

public abstract class LogTarget {
    public abstract void write(L.LogType type, String tag, String msg, boolean sync);

    public void flush() {
    }
}
