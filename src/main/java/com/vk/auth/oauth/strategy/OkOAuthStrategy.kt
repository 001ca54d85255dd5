/*
 * Drives OK sign-in for an OAuth activity: onCreate loads the OK app key off the main thread and
 * starts the launcher's OK auth with it, while onActivityResult passes the returned intent to
 * VkOkOauthManager. The funnel tracker is started in onCreate. The pending key request is tied to
 * the activity's lifetime, and disposing it runs the activity's finish.
 */
package com.vk.auth.oauth.strategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.vk.auth.lifecycle.LifecycleUtils
import app.auth.oauth.AuthErrorToastConsumer
import app.auth.oauth.InvokeRunnableC
import app.auth.oauth.OAuthLauncher
import app.auth.oauth.OkAppKeyProvider
import app.auth.oauth2.OAuthFunnelTracker
import app.auth.oauth2.OAuthHandler
import app.superapp.rx.RequestExecutor
import com.vk.oauth.ok.VkOkOauthManager
import com.vk.stat.scheme.SchemeStat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import ru.ok.android.sdk.OkListener

public abstract class OkOAuthStrategy(val oauthManager: OAuthLauncher, context: Context) : OAuthHandler {
    val screenTracker: OAuthFunnelTracker = OAuthFunnelTracker(SchemeStat.EventScreen.OAUTH_OK)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Any exception thrown by the manager is swallowed and reported as false.
        return runCatching {
            VkOkOauthManager.onOAuthCodeFlowResult(requestCode, resultCode, data, object : OkListener {
                override fun onSuccess(json: JSONObject) {
                }

                override fun onError(error: String?) {
                }
            })
        }.getOrDefault(false)
    }

    override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        screenTracker.start()
        val completion = activity::finish
        // The key is read from OkAppKeyProvider on an IO thread and observed on the main thread
        // before auth starts.
        val appKeyObservable = Observable.fromCallable(OkAppKeyProvider(activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnDispose(InvokeRunnableC(completion))
        val disposable = RequestExecutor.wrapObservable(appKeyObservable, activity, 0L, null, 6).subscribe({
            // An error goes to the toast consumer, which also receives finish as its completion.
            OAuthLauncher.startOkAuth(oauthManager, activity, it as String)
        }, AuthErrorToastConsumer(activity, completion))
        // The request is cancelled together with the activity.
        LifecycleUtils.doOnDestroy(activity) { disposable.dispose() }
    }

}
