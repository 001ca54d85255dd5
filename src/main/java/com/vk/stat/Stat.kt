package com.vk.stat

import android.content.Context
import android.util.Log
import app.navstate.StateTag
import app.sdk.stat.storage.SqliteStatStorage
import app.sdk.stat.storage.StatStorage
import app.sdk.stat.task.StatEventTask
import app.sdk.stat.task.StatTaskExecutor
import app.sdk.stat.task.StatTaskRunner
import app.stat.core.storage.StateStoreImpl
import app.stat.core.storage.base.StateStore
import app.stat.events.EventJson
import app.stat.state.EventJsonBuilder
import app.stat.state.EventState
import app.stat.tasks.AppendEventsTask
import app.stat.tasks.CacheInitializer
import app.stat.tasks.NamedThreadFactory
import app.stat.tasks.RestoreEventsTask
import app.stat.tasks.SaveEventTask
import app.stat.tasks.SendEventsTask
import app.stat.tasks.StatStateFlusher
import app.vk.stats.sender.StatEventSender
import com.vk.stat.strategy.ObsoleteEventsStrategy
import stats.event.BenchmarkEvent
import stats.event.StatEvent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Statistics engine. A reported event is turned into scheme JSON and saved to SQLite storage
 * (SaveEventTask) on the storage executor [g], so ids and links to earlier events follow call
 * order; the event states are saved beside them (StatStateFlusher). Stored events are sent in
 * batches (SendEventsTask, on the send executor [h]) through the [Settings.statProvider] given to
 * [initialize]; sent rows are removed, a batch that is not accepted stays stored for the next
 * send, and rows that the [Settings.obsoleteEventsStrategy] calls obsolete are dropped unsent.
 * On [initialize] the states and the events stored by an earlier run are restored and sent;
 * events reported before it are stored then.
 */
object Stat {

    private const val TAG = "Stat"

    private const val SEND_TIMEOUT_SECONDS = 30L

    /** Runs each batch's send, so the send executor can give up waiting for an answer. */
    private val senders: ExecutorService by lazy { Executors.newCachedThreadPool(NamedThreadFactory("Stat-sender")) }

    /**
     * [userIdProvider] gives the signed-in user's id at the time it is asked, [statProvider] sends
     * the batches, [errorLogger] receives errors from sending events, and
     * [obsoleteEventsStrategy] decides which stored events are too old to send.
     */
    class Settings @JvmOverloads constructor(
        val userIdProvider: () -> Long,
        val statProvider: StatEventSender,
        val errorLogger: (Throwable) -> Unit,
        val obsoleteEventsStrategy: ObsoleteEventsStrategy = ObsoleteEventsStrategy.DEFAULT
    )

    /** The send settings that SendEventsTask reads (Stat.b): [b] sends one batch. */
    class a(@JvmField val b: Sender)

    /** Sends the JSON of stored events; true once the server accepted them (read as b.a(events)). */
    fun interface Sender {
        fun a(events: List<String>): Boolean
    }

    /**
     * Filter settings read by the tasks as Stat.m_3: [b] holds the names of benchmark events kept
     * back from sending (the restore path keeps them stored), a() says whether save/send logging is
     * off.
     */
    class Filter(@JvmField val b: Set<String> = emptySet(), private val quiet: Boolean = false) {
        fun a(): Boolean = quiet
    }

    /** This object, as the tasks name it. */
    @JvmField
    val instance: Stat = this

    /** The event storage (Stat.l); null before [initialize]. */
    @JvmField
    @Volatile
    var l: StatStorage? = null

    /** Where the event states are saved (Stat.f); the same storage. */
    @JvmField
    @Volatile
    var f: StateTag? = null

    /** Where the event states are read back on start. */
    @JvmField
    @Volatile
    var stateStore: StateStore? = null

    /** The states that CacheInitializer read back; they become [d] and [e_3]. */
    @JvmField
    @Volatile
    var mainState: AtomicReference<EventState> = AtomicReference(EventState())

    @JvmField
    @Volatile
    var secondaryState: AtomicReference<EventState> = AtomicReference(EventState())

    /** The live state of product and dev-null events (Stat.d). */
    @JvmField
    @Volatile
    var d: AtomicReference<EventState> = AtomicReference(EventState())

    /** The live state of benchmark events (Stat.e_3). */
    @JvmField
    @Volatile
    var e_3: AtomicReference<EventState> = AtomicReference(EventState())

    /** The send settings (Stat.b); null before [initialize]. */
    @JvmField
    @Volatile
    var b: a? = null

    /** Filter settings (Stat.m_3). */
    @JvmField
    var m_3: Filter = Filter()

    /** Builds the event JSON (Stat.i_3). */
    @JvmField
    val i_3: EventJsonBuilder = EventJsonBuilder()

    /** Runs timed sends (Stat.k); null before [initialize]. */
    @JvmField
    @Volatile
    var k: StatTaskRunner? = null

    /** The storage executor (Stat.g): saves, removals and state writes, one at a time. */
    @JvmField
    val g: Lazy<ExecutorService> = lazy { Executors.newSingleThreadExecutor(NamedThreadFactory("Stat-storage")) }

    /** The send executor (Stat.h): one batch at a time. */
    @JvmField
    val h: Lazy<ExecutorService> = lazy { Executors.newSingleThreadExecutor(NamedThreadFactory("Stat-send")) }

    @Volatile
    private var settings: Settings? = null

    /** Saves of events reported before [initialize]; they run once the storage is open. */
    private val beforeInit = ArrayList<Runnable>()

    /**
     * Opens the storage in [context], restores the saved states and sends the events that an
     * earlier run stored.
     */
    fun initialize(context: Context, settings: Settings) {
        this.settings = settings
        b = a(Sender { events ->
            // A send without an answer in SEND_TIMEOUT_SECONDS counts as failed (the batch stays
            // stored), so one lost answer does not hold the send executor for good.
            val send = senders.submit<Boolean> { settings.statProvider.sendEvents(EventJson.parseEvents(ArrayList(events))) }
            try {
                send.get(SEND_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            } catch (t: java.util.concurrent.TimeoutException) {
                send.cancel(true)
                Log.w(TAG, "no answer to the stat batch, kept for the next send")
                false
            }
        })
        val storage = SqliteStatStorage(context.applicationContext) { settings.obsoleteEventsStrategy }
        f = storage
        stateStore = StateStoreImpl(storage)
        k = StatTaskExecutor(Executors.newSingleThreadScheduledExecutor(NamedThreadFactory("Stat-timer")))
        synchronized(beforeInit) {
            l = storage
            g.value.execute {
                CacheInitializer.instance.run()
                d = mainState
                e_3 = secondaryState
            }
            for (save in beforeInit) {
                g.value.execute(save)
            }
            beforeInit.clear()
        }
        // RestoreEventsTask takes (benchmark, sendImmediately), the order its getTableName uses.
        for (immediate in booleanArrayOf(true, false)) {
            for (benchmark in booleanArrayOf(false, true)) {
                g.value.execute { h.value.execute(RestoreEventsTask(benchmark, immediate)) }
            }
        }
    }

    /**
     * Stores [event]. With [sendImmediately] it goes to the immediate table, which is sent at once
     * in the background; with [sendAndWait] everything stored is sent on the
     * calling thread before this returns (used when a session ends and the process may go away).
     * Otherwise the event waits in storage for the next send.
     */
    @JvmOverloads
    fun sendEvent(event: StatEvent, sendImmediately: Boolean = false, sendAndWait: Boolean = false) {
        val benchmark = event is BenchmarkEvent
        val time = System.currentTimeMillis() / 1000
        // The state is read when the save runs on the storage executor, after the start's restore.
        val save = Runnable {
            SaveEventTask(time, event, if (benchmark) e_3.get() else d.get(), sendImmediately, benchmark).run()
        }
        synchronized(beforeInit) {
            if (l == null) {
                beforeInit.add(save)
                return
            }
        }
        try {
            g.value.execute {
                try {
                    save.run()
                } catch (t: Throwable) {
                    reportError(t)
                }
            }
            g.value.submit(StatStateFlusher.instance)
            if (sendAndWait) {
                g.value.submit {}.get(10, TimeUnit.SECONDS)
                sendStored()
            }
        } catch (t: Throwable) {
            reportError(t)
        }
    }

    /** Sends every stored table on the calling thread, one batch each. */
    fun sendStored() {
        for (immediate in booleanArrayOf(true, false)) {
            for (benchmark in booleanArrayOf(false, true)) {
                SendEventsTask(immediate, benchmark).run()
            }
        }
    }

    /**
     * After a send: removes the rows of [batch] from the table of ([sync], [benchmark]) on the
     * storage executor (a failed send passes only the broken rows).
     */
    fun b(sync: Boolean, benchmark: Boolean, batch: StatStorage.Batch) {
        g.value.execute(AppendEventsTask(sync, benchmark, batch))
    }

    /**
     * Runs after an immediate event is stored: sends the immediate tables on the send executor;
     * the other events wait for the next start or a session's end.
     */
    class SendStored(private val stat: Stat) : Runnable {
        override fun run() {
            h.value.execute(SendEventsTask(true, false))
            h.value.execute(SendEventsTask(true, true))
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
