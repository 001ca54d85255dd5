/*
 * Sends superapp analytics events to MyTracker. init must run first, because it stores the context
 * that addPackageParam reads to attach the pkg parameter to each plain event. The mini-app methods
 * build a MiniAppEventBuilder event, add the custom user id and params only when they are
 * non-null, and pass the event straight to MyTracker. Plain events get the configured name prefix
 * added. updateParams merges a valid user id into the tracker's custom user ids.
 */
package com.vk.superapp.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.tracking.InstanceIdCallable
import app.tracking.MyTrackerConfig
import com.my.tracker.MyTracker
import com.my.tracker.miniapps.MiniAppEventBuilder
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class MyTrackerAnalytics(private val config: MyTrackerConfig) : SuperappAnalyticsBridge {

    private lateinit var context: Context

    override fun init(app: Application) {
        if (config.shouldInitialize) {
            // The trackerId is asserted non-null only when shouldInitialize is set; otherwise the
            // tracker is not started here.
            MyTracker.initTracker(config.trackerId!!, app)
        }
        // Assigned before the trackEvent call below, because addPackageParam reads context and
        // would throw if it were still uninitialized.
        context = app
        trackEvent("initialize", mutableMapOf("device_id" to SuperappApiCore.deviceId))
    }

    override fun trackMiniAppRegistration(appId: Long, userId: UserId, customUserId: String?) {
        MiniAppEventBuilder
            .newEventBuilder(appId.toString(), userId.value.toString())
            .registrationEvent()
            .let {
                // The builder passes through unchanged when no custom id is given.
                if (customUserId != null) it.withCustomUserId(customUserId) else it
            }
            .build()
            .also { MyTracker.trackMiniAppEvent(it) }
    }

    override fun trackMiniAppLogin(appId: Long, userId: UserId, customUserId: String?) {
        MiniAppEventBuilder
            .newEventBuilder(appId.toString(), userId.toString())
            .loginEvent()
            .let {
                if (customUserId != null) it.withCustomUserId(customUserId) else it
            }
            .build()
            .also { MyTracker.trackMiniAppEvent(it) }
    }

    override fun trackMiniAppEvent(appId: Long, userId: UserId, customUserId: String?, eventName: String, params: MutableMap<String, String>?) {
        MiniAppEventBuilder
            .newEventBuilder(appId.toString(), userId.value.toString())
            .customEvent(eventName)
            .let {
                if (customUserId != null) it.withCustomUserId(customUserId) else it
            }
            .let {
                if (params != null) it.withEventParams(params) else it
            }
            .build()
            .also { MyTracker.trackMiniAppEvent(it) }
    }

    override fun trackMiniAppOpen(appId: Long, userId: UserId, queryParams: String) {
        MiniAppEventBuilder
            .newEventBuilder(appId.toString(), userId.value.toString())
            .openEvent(queryParams)
            .build()
            .also { MyTracker.trackMiniAppEvent(it) }
    }

    override fun trackMiniAppClose(appId: Long, userId: UserId) {
        MiniAppEventBuilder
            .newEventBuilder(appId.toString(), userId.value.toString())
            .closeEvent()
            .build()
            .also { MyTracker.trackMiniAppEvent(it) }
    }

    override fun trackEvent(name: String) {
        // For example, a prefix of app_ and the name Login give app_Login, sent with a map that
        // holds only pkg.
        val actualEventName = config.eventsNamePrefix + name
        val params = mutableMapOf<String, String>()
        addPackageParam(params)
        MyTracker.trackEvent(actualEventName, params)
    }

    override fun trackRegistration(userId: UserId) {
        // The userId is not used; only the fixed event name is sent.
        trackEvent("Registration")
    }

    override fun trackLogin(userId: UserId) {
        trackEvent("Login")
    }

    /**
     * The action menu tracking methods do nothing in this bridge.
     */
    override fun trackActionMenuClick(enabled: Boolean, appId: Long, click: SuperappAnalyticsBridge.ActionMenuClick) = Unit

    override fun getInstanceId(context: Context): Single<String> {
        val instanceIdCallable = InstanceIdCallable(context)
        @Suppress("UNCHECKED_CAST")
        return SingleFromCallable<String>(instanceIdCallable as java.util.concurrent.Callable<String>).subscribeOn(Schedulers.io())
    }

    override fun updateParams(newParams: Bundle) {
        val userId = newParams.getParcelable<UserId>("USER_ID")
        // Nothing changes when USER_ID is absent or not a valid id.
        if (userId != null && userId.isValid()) {
            val customUserId = userId.toString()
            val trackerParams = MyTracker.getTrackerParams()
            val customUserIds = trackerParams.getCustomUserIds()
            if (customUserIds != null) {
                // The linked set keeps the existing ids in their order and ignores the new id if
                // it is already present, so [a, b] plus b stays [a, b] and [a, b] plus c becomes
                // [a, b, c].
                val currentIdsSet = linkedSetOf(*customUserIds)
                currentIdsSet.add(customUserId)
                trackerParams.setCustomUserIds(currentIdsSet.toTypedArray())
            } else {
                trackerParams.setCustomUserIds(arrayOf(customUserId))
            }
            // The same id string is also passed to setVkId.
            trackerParams.setVkId(customUserId)
        }
    }

    override fun trackEvent(name: String, params: MutableMap<String, String>) {
        val userActive = config.eventsNamePrefix + name
        // Changes the caller's map: pkg is added to it, and any existing pkg entry is overwritten.
        addPackageParam(params)
        MyTracker.trackEvent(userActive, params)
    }

    override fun trackActionMenuClose(cause: SuperappAnalyticsBridge.ActionMenuCloseCause) = Unit
    override fun trackActionMenuShow() = Unit

    /**
     * Returns the same map it was given; neither caller uses the result.
     */
    private fun addPackageParam(params: MutableMap<String, String>): MutableMap<String, String> {
        val packageName = context.packageName
        params["pkg"] = packageName
        return params
    }
}
