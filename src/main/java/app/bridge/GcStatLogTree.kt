/*
 * Forwards every Timber log line to GCStatManager as event 9. The message text becomes ext1, a
 * per-process sequence number becomes tag1, and a severity level from 0 to 4 becomes tag2.
 */
package app.bridge

import android.os.Process
import android.util.Log
import com.my.mygamesapp.data.GCStatManager
import timber.log.Timber

class GcStatLogTree(val gcStatManager: GCStatManager): Timber.Tree() {
    companion object {
        /**
         * Guard against recursion: if sendEvent itself logs through Timber, the nested call
         * returns at once. The flag is shared by all instances and threads.
         */
        private var inLog = false
        var sequence = 0L
    }

    override fun log(
        priority: Int,
        tag: kotlin.String?,
        message: kotlin.String,
        t: Throwable?
    ) {
        if (inLog) return
        try {
            inLog = true

            var priorityName = "[]"
            // A priority outside the listed ones keeps "[]" and level 1000.
            var level = 1000L
            when (priority) {
                Log.VERBOSE -> {
                    priorityName = "[VERBOSE]"
                    level = 0
                }
                Log.DEBUG -> {
                    priorityName = "[DEBUG]"
                    level = 1
                }
                Log.INFO -> {
                    priorityName = "[INFO]"
                    level = 2
                }
                Log.WARN -> {
                    priorityName = "[WARNING]"
                    level = 3
                }
                Log.ERROR, Log.ASSERT -> {
                    priorityName = "[ERROR]"
                    level = 4
                }
            }

            // Process id and thread id, such as "1234.5".
            val pid = "${Process.myPid()}.${Thread.currentThread().id}"
            val logMessage = "$priorityName $pid $tag $message"
            // Each event gets the next number, starting at 1.
            val id = synchronized(this) {
                sequence++
                sequence
            }

            gcStatManager.sendEvent(
                eventId = 9,
                ext1 = logMessage,
                tag1 = id,
                tag2 = level
            )
        } finally {
            // Reset in finally, so an exception from sendEvent does not leave logging switched
            // off.
            inLog = false
        }
    }
}
