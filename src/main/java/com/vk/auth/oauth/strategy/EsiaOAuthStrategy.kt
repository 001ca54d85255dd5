/*
 * Drives ESIA sign-in for an OAuth activity: onCreate fetches a signature from the API and hands
 * it to the launcher, and onActivityResult turns the returned result into a call on the presenter
 * side. The funnel tracker is started in onCreate and logs success or failure once a result
 * arrives. The concrete subclass is expected to be a VkOAuthServicePresenter.EsiaStrategy, because
 * results are passed on through a cast of itself that throws otherwise.
 */
package com.vk.auth.oauth.strategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.jalsavel.task.toMainObservable
import app.vk.auth.lifecycle.LifecycleUtils
import app.auth.oauth.ContextErrorConsumer
import app.auth.oauth.InvokeRunnableA
import app.auth.oauth.OAuthLauncher
import app.auth.oauth2.OAuthFunnelTracker
import app.auth.oauth2.OAuthHandler
import app.api.PhoneValidationImpl
import app.api.auth.GetEsiaSignature
import app.superapp.bridge.ServiceLocator
import app.superapp.rx.RequestExecutor
import com.my.mygamesapp.R
import com.vk.auth.oauth.VkOAuthServicePresenter
import com.vk.auth.oauth.esia.VkEsiaAuthResult
import com.vk.auth.oauth.esia.VkEsiaOauthManager
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.core.utils.VKCLogger
import java.util.Objects

public abstract class EsiaOAuthStrategy(val oauthManager: OAuthLauncher, val context: Context) : OAuthHandler {
    val screenTracker: OAuthFunnelTracker = OAuthFunnelTracker(SchemeStat.EventScreen.OAUTH_ESIA)

    override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        screenTracker.start()
        val completion = activity::finish
        Objects.requireNonNull(ServiceLocator.getApi().hitListenerInstance as PhoneValidationImpl)
        // The signature request is built from the SuperappApiCore configuration and delivered on
        // the main thread, and disposing it runs the activity's finish.
        val requestObservable = GetEsiaSignature(SuperappApiCore.configName, SuperappApiCore.appId, SuperappApiCore.userToken).toMainObservable(SuperappApiCore.apiManager).doOnDispose(InvokeRunnableA(completion))
        // A received signature starts ESIA auth with it, while an error goes to the consumer
        // together with finish as its completion.
        val disposable = RequestExecutor.wrapObservable(requestObservable, activity, 0L, null, 6).subscribe({
            OAuthLauncher.startEsiaAuth(oauthManager, activity, it as app.vkauth.model.VkEsiaSignature)
        }, ContextErrorConsumer(activity, completion))
        // The request is cancelled together with the activity.
        LifecycleUtils.doOnDestroy(activity) { disposable.dispose() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val result = VkEsiaOauthManager.onActivityResult(requestCode, resultCode, data)
        VKCLogger.d("Esia result: $result")
        if (result is VkEsiaAuthResult.Success) {
            screenTracker.logSuccess()
            val authCode = result.authCode
            // The presenter's implementation handles the result.
            (this as VkOAuthServicePresenter.EsiaStrategy).onAuthCode(authCode, null)
        } else if (result is VkEsiaAuthResult.Fail) {
            screenTracker.logFail()
            val message = context.getString(R.string.vk_common_network_error)
            (this as VkOAuthServicePresenter.EsiaStrategy).onError(message)
        }
        // Invalid yields false, while Success, Fail and any other result yield true.
        return result != VkEsiaAuthResult.Invalid
    }
}
