/*
 * Signs in with a given saved account and reports progress through an AuthCallback. authenticate
 * either hands off to the external service's flow or starts the internal chain. In that chain,
 * startJalsaVel builds the repository observable and runAuth subscribes to it inside one shared
 * CompositeDisposable. A failure goes to handleError, whose error handler may return a new
 * observable that re-enters runAuth with the same group. Disposing that group stops the running
 * attempt, and any later retry then reports onCancel instead of subscribing.
 */
package com.vk.auth.ui.fastlogin

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.external.VkExternalServiceAuthMethod
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.jalsavel.JalsaVelInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import auth.JalsaVelRepository
import auth.callbacks.AuthErrorHandler
import java.io.IOException

class VkJalsaVelHandler(private val activity: FragmentActivity, @JvmField val callback: AuthCallback) {
    var session: AuthSession? = null
    /**
     * Built lazily, so the handler exists only once the first error reaches handleError.
     */
    private val internalErrorHandler by lazy {
        AuthErrorHandler(activity) {}
    }

    fun authenticate(jalsaVelInfo: JalsaVelInfo, authMetaInfo: VkAuthMetaInfo): Disposable {
        // With an external auth method configured, the flow goes to the external service's own
        // flow and its Disposable is returned. Otherwise the returned CompositeDisposable holds the silent-auth
        // subscription and every retry.
        return if (VkClientAuthLib.externalAuthMethod != VkExternalServiceAuthMethod.NONE) {
            // The trailing lambda only forwards to callback.onCancel, and the router's Disposable
            // becomes the caller's handle.
            VkClientAuthLib.config.authRouter.startExternalAuthFlow(activity, jalsaVelInfo.extras) { callback.onCancel() }
        } else {
            CompositeDisposable().also { startJalsaVel(jalsaVelInfo, authMetaInfo, it) }
        }
    }

    private fun startJalsaVel(info: JalsaVelInfo, metaInfo: VkAuthMetaInfo, compositeDisposable: CompositeDisposable) {
        // Only the first attempt's observable is built here; later attempts come from the error
        // handler through handleError.
        runAuth(info, JalsaVelRepository.INSTANCE.jalsaVelObservable(
                activity, info, metaInfo, true), metaInfo, compositeDisposable)
    }

    private fun runAuth(
            info: JalsaVelInfo, single: Observable<AuthResult>, metaInfo: VkAuthMetaInfo,
            compositeDisposable: CompositeDisposable
    ) {
        // A retry that arrives after the caller disposed the group is never subscribed.
        if (compositeDisposable.isDisposed) {
            callback.onCancel()
        } else {
            // The callback may supply its own observable; otherwise the default one reports start and finish.
            val actualObservable = callback.wrapObservable(activity, single)
                    ?: single
                            .doOnSubscribe { callback.onStart() }
                            .doOnError { callback.onFinish() }
                            .doOnDispose { callback.onFinish() }
            // Success is broadcast to every registered client callback rather than to this
            // handler's callback. With the default wiring, onFinish fires on error or dispose but
            // not on success. Each subscription joins the group, so one dispose cancels the
            // current attempt and all retries.
            actualObservable
                    .subscribe({ authResult ->
                        VkClientAuthLib.forEachClientCallback { it.onAuthSuccess(authResult) }
                    }, { error ->
                        handleError(error, info, metaInfo, compositeDisposable)
                    })
                    .let { compositeDisposable.add(it) }
        }
    }

    // The error handler may restart the authentication with another observable.
    private fun handleError(
            error: Throwable, info: JalsaVelInfo, metaInfo: VkAuthMetaInfo,
            compositeDisposable: CompositeDisposable
    ) {
        // Binds any restart to this attempt's info, metaInfo and group, so the retry shares
        // cancellation with the original.
        val authMethod = { observable: Observable<AuthResult> ->
            runAuth(info, observable, metaInfo, compositeDisposable)
        }
        // The success route here calls callback.onSuccess, unlike the subscription's success path,
        // which notifies the client callbacks.
        internalErrorHandler.handleAuthError(error, metaInfo, { callback.onSuccess(it) }, { callback.onCancel() }, authMethod)
    }

    /**
     * Marker type with no members.
     */
    interface AuthSession

    /**
     * Every hook does nothing by default. A null from wrapObservable makes runAuth use its own
     * start and finish wiring.
     */
    open class AuthCallback {
        open fun wrapObservable(context: Context, observable: Observable<AuthResult>): Observable<AuthResult>? {
            return null
        }

        open fun onStart() {}
        open fun onFinish() {}
        open fun onCancel() {}
        open fun onSkip() {}

        open fun onSuccess(authResult: AuthResult) {}
        open fun onError(error: Throwable, errorMessage: String) {}
        open fun onErrorMessage(errorMessage: String) {}
        open fun onIoError(error: IOException, errorMessage: String) {}
    }
}
