package com.vk.auth.ui.silent

import android.content.Context
import android.content.ContextWrapper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthLib
import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.VkOAuthServiceInfo
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler
import com.vk.auth.ui.fastlogin.VkJalsaVelUiInfo
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.jalsavel.JalsaVelInfo
import com.vk.superapp.api.exceptions.AuthExceptions
import h.o.b.d
import m.c.a.e.e.d.m_2
import m.c.a.e.e.d.p_2
import app.auth.silent.AuthFlowListener
import app.auth.silent2.JalsaVelInfoConsumer
import app.auth.silent2.JalsaVelInfoFinder
import app.auth.silent2.SilentLoginAuthHandler
import app.auth.silent2.SilentLoginErrorConsumer
import app.auth.silent2.SilentLoginErrorState
import app.auth.silent2.SilentLoginIdleState
import app.auth.silent2.SilentLoginListener
import app.auth.silent2.SilentLoginResultConsumer
import app.auth.silent2.SilentLoginState
import app.auth.silent2.SilentLoginUsersState
import sdk.client.auth.utils.addTo

/**
 * Drives the silent login screen. Every assignment to state is pushed to the view at once through
 * the setter, so the view never holds a stale state.
 */
internal class VkSilentLoginPresenter constructor(
    context: Context,
    private val view: SilentLoginListener
) {

    val jalsaVelHandler: VkJalsaVelHandler

    private val legalInfoOpener = LegalInfoOpenerDelegate(context)
    /**
     * On success the state becomes idle, which the view draws as the success status. Success and
     * cancel both reset the analytics handler.
     */
    val authCallback = object : AuthFlowListener {
        override fun onSuccess(authResult: AuthResult) {
            RegistrationFunnel.onProceedToFastJalsaVelSuccess()
            state = SilentLoginIdleState
            VkClientAuthLib.analyticsHandler.reset()
            RegistrationFunnelsTracker.checkErrors(null, null)
        }

        override fun onCancel() {
            VkClientAuthLib.analyticsHandler.reset()
        }
    }

    val fatalExceptionTypes = setOf<Class<out Exception>>(
        AuthExceptions.PhoneValidationRequiredException::class.java,
        AuthExceptions.NeedSignUpException::class.java,
        AuthExceptions.DeactivatedUserException::class.java,
        AuthExceptions.BannedUserException::class.java,
        AuthExceptions.PartialTokenException::class.java
    )

    val disposables = m.c.a.c.a()

    /**
     * The initializer writes the backing field directly, so the view is not called for this
     * starting value. Each later assignment redraws, even when the value is unchanged.
     */
    private var state: SilentLoginState = SilentLoginErrorState
        set(value) {
            field = value
            view.showState(value)
        }

    private var selectedUser: VkJalsaVelUiInfo? = null

    var singleAccountMode = false

    init {
        // Unwraps the context until the hosting activity is found
        var base: Context = context
        // Walks the wrapper chain until it reaches a `d` or a context that wraps nothing. The view
        // passes its themed wrapper here, so the loop has to look past it.
        while (base !is d && base is ContextWrapper) {
            base = base.baseContext
        }

        jalsaVelHandler = VkJalsaVelHandler(
            componentActivity = (base as? d)!!,
            callback = SilentLoginAuthHandler(this)
        )
    }

    fun setInitialState() {
        // A null list becomes empty. An account with no matching service info gets icon 0.
        val users = VkClientAuthLib.analyticsHandler.getJalsaVelInfos()?.map { jalsaVelInfo ->
            val service = VkOAuthServiceInfo.fromJalsaVelInfo(jalsaVelInfo)

            VkJalsaVelUiInfo(
                jalsaVelInfo = jalsaVelInfo,
                serviceIcon = service?.iconId ?: 0
            )
        }.orEmpty()

        selectedUser = users.firstOrNull()

        state = SilentLoginUsersState(users = users)

        // The empty users state is set before the callbacks hear that there are no users.
        if (users.isEmpty()) {
            AuthLib.forEachCallback {
                it.onUsersEmpty()
            }
        }
    }

    fun subscribeUser() {
        val selectedUser = selectedUser

        val userObservable: m.c.a.b.k_2<JalsaVelInfo> = when {
            // Single-account mode ignores the selection. Otherwise, with no selected user, the
            // observable is built from a NullPointerException instead.
            singleAccountMode -> m_2(JalsaVelInfoFinder(this))
            else -> selectedUser?.jalsaVelInfo?.let { p_2(it) }
                ?: m.c.a.e.e.d.k_2(m.c.a.e.b.a.j_2(NullPointerException()))
        }

        userObservable
            .l(SilentLoginResultConsumer(this))
            .u(m.c.a.a.c.b.b())
            .z(
                JalsaVelInfoConsumer(this),
                SilentLoginErrorConsumer(this),
                m.c.a.e.b.a.c
            )
            .addTo(disposables)
    }

    fun selectUser(index: Int) {
        // Calls that arrive while another state is shown are ignored.
        val state = state as? SilentLoginUsersState ?: return

        // An out-of-range index leaves selectedUser null but is still stored in the new state.
        selectedUser = state.users.getOrNull(index)
        this.state = SilentLoginUsersState(state.users, selectedUserIndex = index)
    }

    fun onLegalInfoLinkClick(link: String) {
        legalInfoOpener.openLink(link)
    }
}
