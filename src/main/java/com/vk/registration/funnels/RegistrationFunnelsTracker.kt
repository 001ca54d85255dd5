package com.vk.registration.funnels

import android.content.Context
import com.vk.stat.Stat
import com.vk.stat.scheme.SchemeStat.EventScreen
import com.vk.stat.scheme.SchemeStat.RegistrationFieldItem
import com.vk.stat.scheme.SchemeStat.TypeAction
import com.vk.stat.scheme.SchemeStat.TypeRegistrationItem
import stats.event.ScreenEvent
import java.util.ArrayDeque

/**
 * Registration funnel events. Each event becomes a TypeRegistrationItem, kept together with the
 * silent token and API error code set at the time; until [init] they wait in a small queue, the
 * oldest dropped once it is full.
 */
object RegistrationFunnelsTracker {

    private const val MAX_PENDING = 100

    /** Set by the silent token exchange only while its event is tracked. */
    @JvmField
    var silentToken: String? = null

    @JvmField
    var silentTokenUuid: String? = null

    /** The sid of the last phone validation result (PhoneValidationTracker). */
    @JvmField
    var phoneValidationSid: String? = null

    /** The last API error code, attached to the next event only. */
    @JvmField
    var errorCode: Int? = null

    class PendingEvent(
        val item: TypeRegistrationItem,
        val silentToken: String?,
        val silentTokenUuid: String?,
        val errorCode: Int?
    )

    private val pending = ArrayDeque<PendingEvent>()

    /** Guarded by pending. */
    private var sender: ((PendingEvent) -> Unit)? = null

    /**
     * Sets the [sender] that receives the events, the queued ones first; a null sender is the stat
     * engine ([sendToStat]). Nothing is read from [context].
     */
    @JvmStatic
    fun init(context: Context, sender: ((PendingEvent) -> Unit)?) {
        synchronized(pending) {
            val target = sender ?: ::sendToStat
            this.sender = target
            while (pending.isNotEmpty()) target(pending.pollFirst())
        }
    }

    /**
     * Sends the event to the stat engine as FunnelEventTracker does: a screen event of the funnel's
     * current screen (NOWHERE before any), sent at once.
     */
    private fun sendToStat(event: PendingEvent) {
        val screen = screenHistory.currentScreen() ?: EventScreen.NOWHERE
        Stat.sendEvent(ScreenEvent(screen, TypeAction.fromPayload(event.item)), true, false)
    }

    /** How many sign-in services the device offers; the auth library updates it. */
    @JvmField
    @Volatile
    var availableServices: Int = 0

    @JvmStatic
    fun setAvailableServices(count: Int) {
        availableServices = count
    }

    /**
     * The screens of the funnel the user went through, the current one last. A return drops the
     * screen left and everything opened after it.
     */
    class ScreenHistory {
        private val screens = ArrayList<EventScreen>()

        @Synchronized
        fun currentScreen(): EventScreen? = screens.lastOrNull()

        @Synchronized
        fun previousScreen(): EventScreen? = screens.getOrNull(screens.size - 2)

        @Synchronized
        fun push(screen: EventScreen) {
            screens.add(screen)
        }

        /** Drops [screen] and the screens above it; nothing changes when it is not in the history. */
        @Synchronized
        fun popFrom(screen: EventScreen) {
            val index = screens.lastIndexOf(screen)
            if (index >= 0) screens.subList(index, screens.size).clear()
        }

        /** Forgets every screen (the funnel was left). */
        @Synchronized
        fun clear() {
            screens.clear()
        }
    }

    val screenHistory = ScreenHistory()

    /**
     * Moves the funnel on to [nextScreen] and records a SCREEN_PROCEED event with [fields]. A null
     * [fromScreen] means the current screen. Unless [isForced], a move to the screen already current
     * is not recorded again.
     */
    fun proceed(
        fromScreen: EventScreen?,
        nextScreen: EventScreen,
        fields: ArrayList<RegistrationFieldItem>?,
        isForced: Boolean
    ) {
        if (!isForced && (fromScreen ?: screenHistory.currentScreen()) == nextScreen) return
        screenHistory.push(nextScreen)
        trackEvent(TypeRegistrationItem.EventType.SCREEN_PROCEED, fields)
    }

    /** Moves the funnel on to [nextScreen] as [proceed] does, without forcing. */
    fun proceedTo(fromScreen: EventScreen?, nextScreen: EventScreen, fields: ArrayList<RegistrationFieldItem>?) {
        proceed(fromScreen, nextScreen, fields, false)
    }

    /**
     * The user went on from [fromScreen] to a screen not known yet: a SCREEN_PROCEED event with
     * [fields] is recorded, and the history waits for the next screen to be pushed.
     */
    fun proceedFrom(fromScreen: EventScreen, fields: ArrayList<RegistrationFieldItem>?) {
        trackEvent(TypeRegistrationItem.EventType.SCREEN_PROCEED, fields)
    }

    /**
     * The user went back from [prevScreen]; it leaves the history. A non-null [currentScreen] is the
     * screen now shown, put on top when it is not current already. No event is recorded.
     */
    fun returnFrom(prevScreen: EventScreen, currentScreen: EventScreen?) {
        screenHistory.popFrom(prevScreen)
        if (currentScreen != null && screenHistory.currentScreen() != currentScreen) {
            screenHistory.push(currentScreen)
        }
    }

    /**
     * [proceed] for a screen shown over another one (a sheet, an outside sign-in). Returns the screen
     * it was shown over, [fromScreen] or else the current one, for the later [returnFrom] or
     * [proceedFromOver] of [nextScreen].
     */
    fun proceedOver(
        fromScreen: EventScreen?,
        nextScreen: EventScreen,
        fields: ArrayList<RegistrationFieldItem>?,
        isForced: Boolean
    ): EventScreen? {
        val underScreen = fromScreen ?: screenHistory.currentScreen()
        proceed(underScreen, nextScreen, fields, isForced)
        return underScreen
    }

    /**
     * The user went on from [screen], shown over [underScreen] by [proceedOver]: [screen] leaves the
     * history as in [returnFrom], and a SCREEN_PROCEED event with [fields] is recorded.
     */
    fun proceedFromOver(screen: EventScreen, underScreen: EventScreen?, fields: ArrayList<RegistrationFieldItem>?) {
        returnFrom(screen, underScreen)
        proceedFrom(screen, fields)
    }

    fun trackEvent(eventType: TypeRegistrationItem.EventType, fields: ArrayList<RegistrationFieldItem>?) {
        val item = TypeRegistrationItem(eventType, fields)
        synchronized(pending) {
            val event = PendingEvent(item, silentToken, silentTokenUuid, errorCode)
            errorCode = null
            val sender = sender
            if (sender != null) {
                sender(event)
                return
            }
            if (pending.size == MAX_PENDING) pending.pollFirst()
            pending.addLast(event)
        }
    }

    /**
     * A flow ended well ([screen] and [fields] name what was checked; the silent login passes
     * none): the error code kept for the next event is dropped, as no error followed.
     */
    fun checkErrors(screen: EventScreen?, fields: ArrayList<RegistrationFieldItem>?) {
        errorCode = null
    }

    /** The screen shown ([screen], or else the current one) was left without going on. */
    fun onScreenLeave(screen: EventScreen?, fields: ArrayList<RegistrationFieldItem>?) {
        val left = screen ?: screenHistory.currentScreen() ?: return
        returnFrom(left, null)
    }

    /** The funnel was abandoned (its screen went away): the history is cleared. */
    fun cancel() {
        screenHistory.clear()
    }

    /** A new sign-in attempt starts (the landing opens): the funnel's history and kept error start over. */
    fun onStart() {
        screenHistory.clear()
        errorCode = null
    }
}
