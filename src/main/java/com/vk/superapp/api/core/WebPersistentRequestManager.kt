/*
 * Throttles flushes of a persisted request queue. Invoking RunPersistedRequestsImmediate submits
 * QueueFlushTask.instance to a lazily created single-thread scheduled executor. It skips the
 * submission if the previous one was under 10 seconds ago on the elapsed-realtime clock, tracked
 * in lastRunTimeMs.
 */
package com.vk.superapp.api.core

import android.os.SystemClock
import app.tracking.queue.QueueFlushTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object WebPersistentRequestManager {

    val persistentQueueWorker: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor()
    }

    private var lastRunTimeMs = 0L

    object RunPersistedRequestsImmediate : () -> Unit {

        override fun invoke() {
            // Elapsed realtime is monotonic, so wall-clock changes don't affect the throttle; a
            // last run at 5000 ms and a call at 12000 ms gives 7000, which is under 10000, so it
            // returns.
            if (SystemClock.elapsedRealtime() - lastRunTimeMs < 10000L) {
                return
            }

            lastRunTimeMs = SystemClock.elapsedRealtime()
            persistentQueueWorker.submit(QueueFlushTask.instance)
        }

    }

    var listener: PersistentRequestListener =
        PersistentRequestListener.NO_OP

    interface PersistentRequestListener {

        companion object Defaults {
            val NO_OP: PersistentRequestListener = object : PersistentRequestListener {
            }
        }
    }
}
