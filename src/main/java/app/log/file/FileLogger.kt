/*
 * Writes log messages to a file through a LogFileWriter and prefixes every message line with date,
 * time, milliseconds, a level letter and the tag. The constructor gives the writer its settings, a
 * path and an executor, then calls prepare before any write. Each write sets a per-thread Calendar
 * to the current time and builds the prefix once in a shared buffer under a lock. It then writes
 * that prefix, the text and a newline for every line. Exceptions thrown while writing are
 * swallowed.
 */
package app.log.file

import app.log.settings.FileSettings
import com.vk.log.L
import logging.collect.file.LogFileWriter
import java.io.File
import java.util.Calendar
import java.util.Locale

open class FileLogger(settings: FileSettings, writer: LogFileWriter) : LogTarget() {
    var writer: LogFileWriter = writer
    val buffer = StringBuilder()
    val calendar = CalendarHolder()
    val newlineRegex = Regex("\n")

    init {
        this.writer.settings = settings
        // With dir "/logs", appId "a" and fileName "f.log" on a "/" separator, this gives
        // "/logs/a/f.log".
        val filePath = "${settings.dir}${File.separator}${settings.appId}${File.separator}${settings.fileName}"
        this.writer.name = filePath
        // Reading value creates the lazy executor here if it does not exist yet.
        this.writer.executor = writer.executorHolder.lazyExecutor.value
        this.writer.prepare()
    }
    override fun write(type: L.LogType, tag: String?, message: String?, sync: Boolean) {
        try {
            if (!writer.canWrite()) {
                return
            }
            val calendar = calendar.get()!!
            calendar.timeInMillis = System.currentTimeMillis()
            // Only the millisecond part is kept: 12345 gives 345.
            val time: Long = calendar.timeInMillis % 1000
            // Trailing empty pieces are dropped, so "a\nb\n" gives two lines and "" gives none. A
            // null message throws, and the catch below absorbs it.
            val msgArr: Array<String> = message!!.split(newlineRegex, 0).dropLastWhile { it.isEmpty() }.toTypedArray()

            val typeName = when (type) {
                L.LogType.VERBOSE -> "V"
                L.LogType.DEBUG -> "D"
                L.LogType.INFO -> "I"
                L.LogType.WARNING -> "W"
                L.LogType.ERROR -> "E"
            }
            // The buffer is shared by all threads, so clearing, appending and toString must run
            // under one lock.
            val baseMsg = synchronized(buffer) {
            buffer.clear()
            // Calendar months are zero-based, hence the +1: day 5 of month index 0 prints as
            // "05.01.".
            val date = String.format(
                Locale.getDefault(),
                "%02d.%02d.%d",
                calendar[Calendar.DATE],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.YEAR]
            )
            buffer.append(date).append(" ")
            // Hour, minute and second are not zero-padded, so the time can read "9:5:7:".
            buffer.append(calendar[Calendar.HOUR_OF_DAY]).append(":")
            buffer.append(calendar[Calendar.MINUTE]).append(":")
            buffer.append(calendar[Calendar.SECOND]).append(":")
            buffer.append("\t").append(time)
                .append("\t").append(typeName)
                .append("\t").append(tag)
            buffer.toString()
            }
            // A multi-line message repeats the same prefix on each line.
            for (msgLine in msgArr) {
                writer.write(baseMsg, sync)
                writer.write(msgLine, sync)
                writer.write("\n", sync)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun flush() {
        writer.flush()
    }

    /**
     * Gives each thread its own Calendar, because write changes the Calendar's time on every call.
     */
    class CalendarHolder : ThreadLocal<Calendar>() {
        override fun initialValue(): Calendar {
            return Calendar.getInstance()
        }
    }
}
