package com.vk.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.lifecycle.AppBackgroundRunnable
import app.lifecycle.AppLaunchRunnable
import app.lifecycle.LifecycleCallbacksAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Turns the activity callbacks of the application into app-wide events for its [Listener]s: the
 * app comes to the foreground when its first activity starts, goes to the background once no
 * activity is started any more, and is left when its last activity is destroyed. The callbacks
 * run on the main thread; listeners may be added from any thread.
 */
object AppLifecycleDispatcher {
    const val TAG = "AppLifecycleDispatcher"

    /** Receives the app-wide events; every method does nothing unless overridden. */
    abstract class Listener {
        open fun onAppForeground(activity: Activity) {}

        open fun onAppBackground() {}

        /** The last activity was destroyed for good, not to be recreated for a configuration change. */
        open fun onLastActivityDestroyed() {}
    }

    @JvmField
    val listeners = CopyOnWriteArrayList<Listener>()

    /** Activities between onActivityStarted and onActivityStopped. */
    @JvmField
    @Volatile
    var startedActivities = 0

    /** True from the first start until [AppBackgroundRunnable] finds no started activity. */
    @JvmField
    @Volatile
    var isInForeground = false

    /**
     * The activity on top: the one started or resumed last (an activity that a screen over it left
     * only paused comes back resumed), so the router's dialogs show over it and a listener added
     * later can be told of the foreground.
     */
    @JvmField
    @Volatile
    var lastActivity = WeakReference<Activity>(null)

    val isInBackground: Boolean
        get() = !isInForeground

    private var createdActivities = 0

    /** Set while an activity is destroyed to be recreated for a configuration change. */
    private var recreating = false

    /** The application whose activities are followed (each Robolectric test makes a new one). */
    private var registered: Application? = null

    private val handler = Handler(Looper.getMainLooper())

    private val callbacks = object : LifecycleCallbacksAdapter() {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // The first activity of the app marks a launch; a saved state means it was restored.
            // An activity recreated for a configuration change is no launch.
            if (createdActivities++ == 0 && !recreating) {
                handler.post(AppLaunchRunnable(bundle))
            }
            recreating = false
        }

        override fun onActivityStarted(activity: Activity) {
            lastActivity = WeakReference(activity)
            startedActivities++
            if (!isInForeground) {
                isInForeground = true
                Log.d(TAG, "onAppForeground!")
                listeners.forEach { it.onAppForeground(activity) }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            lastActivity = WeakReference(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivities--
            // Posted, not run now: an activity recreated or opened meanwhile starts before the
            // task runs, and then no background event fires.
            if (startedActivities <= 0) {
                handler.post(AppBackgroundRunnable.INSTANCE)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            createdActivities--
            if (activity.isChangingConfigurations) {
                recreating = true
            } else if (createdActivities == 0) {
                Log.d(TAG, "onLastActivityDestroyed!")
                listeners.forEach { it.onLastActivityDestroyed() }
            }
        }
    }

    /**
     * Starts following the activities of [app]; later calls for the same application do nothing. A
     * new application (each Robolectric test makes one, as a new process would) starts afresh: no
     * activity, no listener of the one before.
     */
    @JvmStatic
    @Synchronized
    fun init(app: Application) {
        if (registered === app) return
        registered = app
        listeners.clear()
        startedActivities = 0
        createdActivities = 0
        isInForeground = false
        recreating = false
        lastActivity = WeakReference(null)
        app.registerActivityLifecycleCallbacks(callbacks)
    }
}
