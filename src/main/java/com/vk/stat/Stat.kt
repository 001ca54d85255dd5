package com.vk.stat

import android.content.Context
import android.util.Log
import app.stat.events.EventJson
import app.stat.state.EventJsonBuilder
import app.stat.state.EventState
import app.stat.tasks.NamedThreadFactory
import app.vk.stats.sender.StatEventSender
import com.vk.stat.scheme.SchemeStat
import stats.event.BenchmarkEvent
import stats.event.DevNullEvent
import stats.event.ScreenEvent
import stats.event.StatEvent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Statistics engine. Each event is turned into scheme JSON when it is reported, so ids and links
 * to earlier events follow call order, and is queued in memory. The queue goes out as one batch
 * through the [Settings.statProvider] given to [initialize]; a batch that is not accepted stays
 * queued for the next send. Events reported before [initialize] wait in the queue.
 */
object Stat {

    private const val TAG = "Stat"

    /**
     * [userIdProvider] gives the signed-in user's id at the time it is asked, [statProvider] sends
     * the batches, and [errorLogger] receives errors from building or sending events.
     */
    class Settings(
        val userIdProvider: () -> Long,
        val statProvider: StatEventSender,
        val errorLogger: (Throwable) -> Unit
    )

    @Volatile
    private var settings: Settings? = null

    private val jsonBuilder = EventJsonBuilder()

    /** Links product and dev-null events; benchmark events keep their own chain. */
    private val state = EventState()
    private val benchmarkState = EventState()

    /** Serialized events not yet accepted by the sender, oldest first. Guarded by itself. */
    private val pending = ArrayList<String>()

    /** Held while a batch is out, so two sends never carry the same events. */
    private val sendLock = Any()

    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(NamedThreadFactory("Stat"))
    }

    /**
     * Sets the sender and sends whatever was queued before. The events live in memory only, so
     * nothing is read from [context].
     */
    fun initialize(context: Context, settings: Settings) {
        this.settings = settings
        executor.execute { sendPending() }
    }

    /**
     * Queues [event]. With [sendImmediately] the queue is sent at once in the background; with
     * [sendAndWait] it is sent on the calling thread before this returns (used when a session ends
     * and the process may go away). Otherwise the event waits for the next send.
     */
    @JvmOverloads
    fun sendEvent(event: StatEvent, sendImmediately: Boolean = false, sendAndWait: Boolean = false) {
        val json = try {
            buildJson(System.currentTimeMillis() / 1000, event)
        } catch (t: Throwable) {
            reportError(t)
            ""
        }
        if (json.isEmpty()) {
            return
        }
        synchronized(pending) {
            pending.add(json)
        }
        if (sendAndWait) {
            sendPending()
        } else if (sendImmediately) {
            executor.execute { sendPending() }
        }
    }

    /**
     * Builds the JSON for one event. A network benchmark item gives "" until its batch is full.
     * [timeSec] is in seconds; the builder writes milliseconds.
     */
    private fun buildJson(timeSec: Long, event: StatEvent): String = synchronized(state) {
        when (event) {
            is ScreenEvent -> {
                val product = event.event
                if (product is SchemeStat.TypeNavgo) {
                    jsonBuilder.buildNavEvent(timeSec, event.screen, product, state)
                } else {
                    jsonBuilder.buildProductEvent(timeSec, event, state)
                }
            }
            is BenchmarkEvent -> jsonBuilder.buildBenchmarkEvent(timeSec, event, benchmarkState)
            is DevNullEvent -> {
                val main = SchemeStat.EventCustomMain(
                    state.nextId(),
                    jsonBuilder.toMillis(timeSec).toString(),
                    SchemeStat.EventCustomMain.Type.TYPE_DEV_NULL_ITEM,
                    event.event
                )
                state.setCurrent(EventState.State(main.id, main.timestamp))
                EventJson.toJson(main)
            }
            else -> throw IllegalArgumentException("Unknown stat event $event")
        }
    }

    /**
     * Hands the whole queue to the sender. Events queued while the batch is out stay for the next
     * send; a rejected or failed batch stays queued in front of them.
     */
    private fun sendPending() {
        val sender = settings?.statProvider ?: return
        synchronized(sendLock) {
            val batch = synchronized(pending) { ArrayList(pending) }
            if (batch.isEmpty()) {
                return
            }
            val sent = try {
                sender.sendEvents(EventJson.parseEvents(batch))
            } catch (t: Throwable) {
                reportError(t)
                false
            }
            if (sent) {
                synchronized(pending) {
                    pending.subList(0, batch.size).clear()
                }
            } else {
                Log.w(TAG, "events not sent, kept " + batch.size)
            }
        }
    }

    private fun reportError(t: Throwable) {
        val logger = settings?.errorLogger
        if (logger != null) {
            logger(t)
        } else {
            Log.w(TAG, t)
        }
    }
}
