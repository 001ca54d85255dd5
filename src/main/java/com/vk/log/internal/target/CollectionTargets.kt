/*
 * Sends each log write to every registered target and, when thread debugging is on, also sends the
 * live thread count to those targets as a warning on every tenth write. Targets sit in a
 * copy-on-write set, so a target added during a write does not disturb that iteration. flush
 * flushes every target and then empties the set, so targets must be added again after a flush.
 */
package com.vk.log.internal.target

import app.log.file.LogTarget
import com.vk.log.L
import com.vk.log.settings.LoggerSettings
import java.util.concurrent.CopyOnWriteArraySet

internal class CollectionTargets(private val settings: LoggerSettings) : LogTarget() {

    private val targets: MutableSet<LogTarget> = CopyOnWriteArraySet()
    private val counter = Counter()

    override fun write(type: L.LogType, tag: String?, text: String?, threadInfo: Boolean) {
        targets.forEach { it.write(type, tag, text, threadInfo) }
        if (settings.isThreadDebug) {
            // The printer runs only when the counter was a multiple of ten before the increment,
            // so writes 1, 11, 21 report and writes 2 to 10 do not.
            counter.count { s ->
                targets.forEach {
                    it.write(L.LogType.WARNING, "Thread Debug", s, threadInfo)
                }
            }
        }
    }

    override fun flush() {
        targets.forEach { it.flush() }
        targets.clear()
    }

    fun addTarget(logTarget: LogTarget): Boolean {
        // build type check, always false in this build
        if (logTarget === this && "release" == "debug") {
            throw RuntimeException("Can't add the same CollectionTargets to collection")
        }
        return targets.add(logTarget)
    }

    private class Counter {
        private var count: Long = 0

        fun count(printer: (message: String) -> Unit) {
            if ((count++) % 10 == 0L) {
                val activeCount = Thread.activeCount()
                printer("Threads dump: already created " + activeCount + " threads")
                // Past 80 threads, ThreadGroup.list prints the current group to standard output,
                // not to the targets.
                if (activeCount > 80) {
                    Thread.currentThread().threadGroup?.list()
                }
            }
        }
    }
}
