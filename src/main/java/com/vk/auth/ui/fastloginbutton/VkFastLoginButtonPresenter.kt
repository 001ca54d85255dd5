/*
 * Drives the fast-login button. It loads the first saved account, shows it on the button, and
 * starts sign-in for that account on click. loadSilentUser subscribes to periodic updates, and
 * each update records a funnel event and stores a LoadedSilentUser state that setState renders.
 * jalsaVelInfo reads the account back out of that state, so onButtonClick does nothing until a
 * load has delivered a non-null user. Subscriptions are disposed before each new load or sign-in,
 * and all of them on detach.
 */
package com.vk.auth.ui.fastloginbutton

import androidx.transition.TransitionManager
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.jalsavel.JalsaVelInfo
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.core.SuperappApiCore
import io.reactivex.rxjava3.disposables.Disposable
import com.vk.auth.main.JalsaVelSource
import com.vk.auth.main.VkAuthMetaInfo
import sdk.lib.auth.external.ActivityProvider
import sdk.lib.auth.external.CheckoutPresenter
import app.auth.fastlogin.FastLoginAuthHandler
import app.auth.fastlogin.FastLoginPresenter
import app.auth.fastlogin.FastLoginView
import app.auth.fastlogin.JalsaVelState
import app.superapp.util.createExecutor
import app.jalsavel.task.SuperappApi
import java.util.concurrent.TimeUnit

/**
 * setState and loadSilentUser cast view to VkFastLoginButton, so at runtime V is expected to be
 * that class.
 */
internal class VkFastLoginButtonPresenter<V>(private val view: V) : FastLoginPresenter
        where V : FastLoginView, V : ActivityProvider {

    private var isRequestPending: Boolean = false
    private var isSilentUserLoaded: Boolean = false
    private val jalsaVelLoader: CheckoutPresenter = CheckoutPresenter(view)
    // Auth callbacks go through a FastLoginAuthHandler built from the view and this presenter.
    private val jalsaVelHandler: VkJalsaVelHandler = VkJalsaVelHandler(view.getActivity(),
            FastLoginAuthHandler(view, this))

    // Its getAuthInfos and observeAuth supply the accounts shown on the button.
    private val jalsaVelRepository: SuperappApi = VkClientAuthLib.analyticsHandler

    // Starting empty means jalsaVelInfo is null and clicks are ignored until a load finishes.
    private var state: JalsaVelState = JalsaVelState.EmptyState.EMPTY

    private var silentUserSubscription: Disposable? = null
    private var authSubscription: Disposable? = null
    private var observeSubscription: Disposable? = null

    // Leaves silentUserSubscription running; callers that restart or stop loading dispose it
    // separately.
    private fun disposeSubscriptions() {
        authSubscription?.dispose()
        observeSubscription?.dispose()
    }

    private fun setState(newState: JalsaVelState) {
        state = newState
        // Only LoadedSilentUser changes the UI; any other state is stored without rendering.
        if (newState != JalsaVelState.EmptyState.EMPTY) {
            when (newState) {
                is JalsaVelState.LoadedSilentUser -> {
                    val button = view as VkFastLoginButton
                    TransitionManager.beginDelayedTransition(button, button.transition)
                    val info = newState.user
                    val avatar = info?.avatarUrl
                    // A null user also lands in this branch with a null avatar. The avatar is
                    // hidden, showJalsaVelInfo receives null, and the listener below fires only
                    // for a non-null user.
                    if (avatar == null) {
                        button.avatarController.getView().setGone()
                    } else {
                        button.avatarController.getView().setVisible()
                        button.avatarController.load(avatar, button.avatarParams)
                    }
                    button.showJalsaVelInfo(info)
                    info?.let { button.jalsaVelInfoListener?.onJalsaVelInfoLoaded(it) }
                }
            }
        }
    }

    fun loadSilentUser(forceFetch: Boolean) {
        disposeSubscriptions()
        silentUserSubscription?.dispose()
        // Progress is shown only on a forced fetch, and onUserLoaded hides it under the same flag.
        if (forceFetch) {
            (view as VkFastLoginButton).showProgress(true)
        }
        // Runs on each update and reads the first cached account instead of a passed value.
        // Example: a null or empty list gives info null, an ONE_TAP_EMPTY_BUTTON_SHOW event and
        // LoadedSilentUser(null).
        fun onUserLoaded(isUpdated: Boolean) {
            if (forceFetch) {
                (view as VkFastLoginButton).showProgress(false)
            }
            val info = jalsaVelRepository.getAuthInfos()?.firstOrNull()
            if (info != null) {
                RegistrationFunnelsTracker.trackEvent(SchemeStat.TypeRegistrationItem.EventType.ONE_TAP_USER_BUTTON_SHOW, null)
            } else {
                RegistrationFunnelsTracker.trackEvent(SchemeStat.TypeRegistrationItem.EventType.ONE_TAP_EMPTY_BUTTON_SHOW, null)
            }
            isSilentUserLoaded = true
            setState(JalsaVelState.LoadedSilentUser(info))
        }
        // The interval is two minutes, which is 120000 ms. The returned Disposable is kept so that
        // the next load or onDetach stops the updates.
        silentUserSubscription = jalsaVelRepository.observeAuth(TimeUnit.MINUTES.toMillis(2),
                createExecutor(SuperappApiCore.config.executorProvider, "SAK_silent_auth_info_update_cache"), ::onUserLoaded)
    }

    val jalsaVelInfo: JalsaVelInfo?
        get() {
            // Any other state, or a loaded null user, gives null.
            return (state as? JalsaVelState.LoadedSilentUser)?.user
        }

    /**
     * The button's click (VkFastLoginButton): signs in with the loaded account through the
     * silent-auth handler (its callback shows progress and errors on the button); with no account
     * loaded nothing starts.
     */
    fun onButtonClick() {
        val info = jalsaVelInfo ?: return
        // The previous sign-in is disposed before the new one starts, so only one runs at a time.
        authSubscription?.dispose()
        authSubscription = jalsaVelHandler.authenticate(info, VkAuthMetaInfo(null, JalsaVelSource.FAST_LOGIN))
    }

    /** The button left the window: the load and a running sign-in stop. */
    fun onDetach() {
        disposeSubscriptions()
        silentUserSubscription?.dispose()
    }
}
