/*
 * Builds the Dagger component, injects this application's fields from it, then installs
 * process-wide hooks: activity lifecycle logging, a Timber tree, a default uncaught-exception
 * handler, manager setup and a Firebase push-token request. The lifecycle callbacks are registered
 * before injection, but they only run once activities appear after onCreate has returned, so
 * gcStatManager is set by then. The crash handler and token listeners go on using the injected
 * fields for the life of the process.
 */
package com.my.mygamesapp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.Toast
import com.google.firebase.messaging.FirebaseMessaging
import app.bridge.AccountStorage
import com.my.mygamesapp.data.GCStatManager
import app.bridge.GcStatLogTree
import app.bridge.LogFailureListener
import com.my.mygamesapp.data.MRGSManager
import app.bridge.TokenCompleteListener
import com.my.mygamesapp.data.VKConnectManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import timber.log.Timber
import app.auth.core.UdidStore

open class GCApp : Application(), HasAndroidInjector {

    lateinit var appComponent: AppComponent

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var mrgsManager: MRGSManager
    @Inject lateinit var vkConnectManager: VKConnectManager
    @Inject lateinit var gcStatManager: GCStatManager
    @Inject lateinit var gcStatTimber: GcStatLogTree
    @Inject lateinit var appStorage: AccountStorage

    /**
     * Returns the injected dispatcher that AndroidInjection.inject uses when an activity such as
     * GCVKActivity injects itself.
     */
    override fun androidInjector() : AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate() {
        super.onCreate()

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                Timber.d("activity created: %s", activity.componentName.flattenToString())
            }

            override fun onActivityDestroyed(activity: Activity) {
                Timber.d("activity destroyed: %s", activity.componentName.flattenToString())
            }

            override fun onActivityPaused(activity: Activity) {
                Timber.d("activity paused: %s", activity.componentName.flattenToString())
            }

            override fun onActivityResumed(activity: Activity) {
                Timber.d("activity resumed: %s", activity.componentName.flattenToString())
            }

            override fun onActivityStarted(activity: Activity) {
                Timber.d("activity started: %s", activity.componentName.flattenToString())
            }

            override fun onActivityStopped(activity: Activity) {
                Timber.d("activity stopped: %s", activity.componentName.flattenToString())

                // Only stops of GCFlutterActivity report event 25 and push the queued stats at
                // once; stops of other activities are only logged.
                if (activity is GCFlutterActivity) {
                    gcStatManager.sendEvent(25)
                    gcStatManager.forceSendStat()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        })

        // The lateinit fields are read only after these two lines; reading one earlier throws
        // UninitializedPropertyAccessException.
        appComponent = DaggerAppComponent.factory().create(this)
        appComponent.attach(this)

        // The tree is an injected field, so it is planted only after injection; Timber calls made
        // before this line never reach it.
        Timber.plant(gcStatTimber)

        // Replaces the process-wide default handler, chaining to the one set before it.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(object : Thread.UncaughtExceptionHandler {
            override fun uncaughtException(thread: Thread, e: Throwable) {
                gcStatManager.logThreadError("MAIN", thread, e)
                try {
                    // Toast.makeText throws a RuntimeException on a thread without a Looper, as a
                    // crashing background thread often is; the exception is swallowed so that
                    // reporting and chaining still run.
                    Toast.makeText(
                        applicationContext,
                        "An error has occurred.\nWe are already working on a solution.",
                        Toast.LENGTH_LONG
                    ).show()
                } catch (ignored: RuntimeException) {
                }
                // The handler before this one may end the process: the queued error is sent first.
                gcStatManager.forceSendStat()
                // When no handler was set before this one, the call is skipped and nothing more is
                // done with the throwable here.
                previousHandler?.uncaughtException(thread, e)
            }
        })

        mrgsManager.initialize(this)
        UdidStore.instance = UdidStore(this)
        vkConnectManager.initialize(this)
        gcStatManager.sendEvent(1)

        // Fetch the Firebase push token and hand it to the app storage
        val token = FirebaseMessaging.getInstance().token
        // A Task calls its complete listener on failure as well as on success, so
        // TokenCompleteListener also runs for failed requests.
        token.addOnFailureListener(LogFailureListener.instance)
        token.addOnCompleteListener(TokenCompleteListener(appStorage))
    }

}
