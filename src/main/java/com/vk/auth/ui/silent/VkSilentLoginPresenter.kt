/*
 * Drives the silent-login screen: it builds the list of saved accounts from the analytics handler,
 * tracks which one is selected, and on a button press runs one Rx login attempt for that account.
 * Every assignment to state goes through a setter that pushes the new state to the view, so the
 * presenter's state and the screen move together. The login stream reports its start through a
 * subscribe-time consumer and its result or error through consumers on the main thread, each built
 * with this presenter. Its subscription is kept in disposables so the view can cancel it when
 * detached.
 */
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
import com.vk.superapp.api.exceptions.`AuthExceptions$BannedUserException`
import com.vk.superapp.api.exceptions.`AuthExceptions$DeactivatedUserException`
import com.vk.superapp.api.exceptions.`AuthExceptions$NeedSignUpException`
import com.vk.superapp.api.exceptions.`AuthExceptions$PartialTokenException`
import com.vk.superapp.api.exceptions.`AuthExceptions$PhoneValidationRequiredException`
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust
import app.auth.silent.AuthFlowListener
import app.auth.silent2.JalsaVelInfoConsumer
import app.auth.silent2.JalsaVelInfoFinder
import app.auth.silent2.SilentLoginAuthHandler
import app.auth.silent2.SilentLoginErrorConsumer
import app.auth.silent2.SilentLoginErrorState
import app.auth.silent2.SilentLoginIdleState
import app.auth.silent2.SilentLoginListener
import app.auth.silent2.SilentLoginAuthStateConsumer
import app.auth.silent2.SilentLoginState
import app.auth.silent2.SilentLoginUsersState
import app.shared.base.ext.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableError
import com.vk.auth.oauth.VkOAuthService
import com.vk.superapp.bridges.LogoutReason
import java.util.concurrent.Callable

/**
 * The context is used only during construction, for the legal-link opener and to find the hosting
 * activity; the view is the target of every state change.
 */
internal class VkSilentLoginPresenter constructor(
    context: Context,
    @JvmField val view: SilentLoginListener
) {

    /**
     * Set once in init from the activity found by unwrapping the context; the view attaches a
     * session to it after setInitialState.
     */
    @JvmField
    val jalsaVelHandler: VkJalsaVelHandler

    private val legalInfoOpener = LegalInfoOpenerDelegate(context)
    /**
     * Registered with VkClientAuthLib by the view on attach and removed on detach. Success and
     * cancel both reset the analytics handler; the other four callbacks do nothing.
     */
    val authCallback = object : AuthFlowListener {
        override fun onAuthSuccess(authResult: AuthResult) {
            RegistrationFunnel.onProceedToFastJalsaVelSuccess()
            // Goes through the state setter, so the view switches to the success icon and text at
            // once.
            state = SilentLoginIdleState.INSTANCE
            VkClientAuthLib.analyticsHandler.reset()
            RegistrationFunnelsTracker.checkErrors(null, null)
        }

        override fun onCancel() {
            VkClientAuthLib.analyticsHandler.reset()
        }

        override fun onAskPassword() {}

        override fun onBackPressed() {}

        override fun onLogout(logoutReason: LogoutReason) {}

        override fun onOAuthService(vkOAuthService: VkOAuthService) {}
    }

    val fatalExceptionTypes = setOf<Class<out Exception>>(
        `AuthExceptions$PhoneValidationRequiredException`::class.java,
        `AuthExceptions$NeedSignUpException`::class.java,
        `AuthExceptions$DeactivatedUserException`::class.java,
        `AuthExceptions$BannedUserException`::class.java,
        `AuthExceptions$PartialTokenException`::class.java
    )

    /**
     * Holds every login subscription; the view clears it on detach, which disposes any attempt
     * still running.
     */
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * The initializer does not call the setter, so nothing is pushed to the view until
     * setInitialState runs; after that every assignment redraws the view, even one equal to the
     * current state.
     */
    private var state: SilentLoginState = SilentLoginErrorState.INSTANCE
        set(value) {
            field = value
            view.showState(value)
        }

    /**
     * Null when there are no saved accounts or after selectUser got an index outside the list.
     */
    private var selectedUser: VkJalsaVelUiInfo? = null

    /**
     * When true, subscribeUser ignores selectedUser and gets the account from JalsaVelInfoFinder
     * instead.
     */
    @JvmField
    var singleAccountMode = false

    init {
        // Unwraps the context until the hosting activity is found
        var base: Context = context
        // Walks the wrapper chain until it reaches a `FragmentActivity` or a context that wraps nothing. The view
        // passes its themed wrapper here, so the loop has to look past it.
        while (base !is FragmentActivity && base is ContextWrapper) {
            base = base.baseContext
        }

        // The safe cast gives null if the chain ended without a FragmentActivity, and the !! then
        // throws, so the presenter can only be built inside a FragmentActivity.
        jalsaVelHandler = VkJalsaVelHandler(
            activity = (base as? FragmentActivity)!!,
            callback = SilentLoginAuthHandler(this)
        )
    }

    fun setInitialState() {
        // A null result from getAuthInfos counts as an empty list. The view calls this on every
        // attach, so re-attaching resets the selection to the first account.
        val users = VkClientAuthLib.analyticsHandler.getAuthInfos()?.map { jalsaVelInfo ->
            val service = VkOAuthServiceInfo.fromJalsaVelInfo(jalsaVelInfo)

            // VkJalsaVelUiInfo takes the service icon as a bitmap (the sheet decodes one); this
            // screen draws none, so the service found above gives no icon here.
            VkJalsaVelUiInfo(
                jalsaVelInfo, null,
                0, null
            )
        }.orEmpty()

        // Keeps selectedUser in step with index 0 of the state set next; with an empty list both
        // point at nothing.
        selectedUser = users.firstOrNull()

        state = SilentLoginUsersState(users, 0)

        // An empty list still produces a users state, and then every registered AuthLib callback
        // is told there are no users.
        if (users.isEmpty()) {
            AuthLib.forEachCallback {
                it.onUsersEmpty()
            }
        }
    }

    fun subscribeUser() {
        // Read once into a local so the when below works on a single value.
        val selectedUser = selectedUser

        // In normal mode a selected user gives a one-item stream of its info; with no selection
        // the stream fails at once with a NullPointerException, which reaches
        // SilentLoginErrorConsumer like any other failure. The finder's Callable runs at
        // subscription, on the calling thread, since no subscribeOn is applied.
        val userObservable: Observable<JalsaVelInfo> = when {
            singleAccountMode -> ObservableFromCallable<JalsaVelInfo>(JalsaVelInfoFinder(this) as Callable<JalsaVelInfo>)
            else -> selectedUser?.jalsaVelInfo?.let { ObservableJust<JalsaVelInfo>(it) }
                ?: ObservableError<JalsaVelInfo>(Functions.justSupplier(NullPointerException()))
        }

        // Each call adds a new subscription. The subscribe-time consumer runs before any item on
        // the calling thread; observeOn moves only the item and error handlers to the main thread,
        // and completion does nothing.
        userObservable
            .doOnSubscribe(SilentLoginAuthStateConsumer(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                JalsaVelInfoConsumer(this),
                SilentLoginErrorConsumer(this),
                Functions.EMPTY_ACTION
            )
            .addTo(disposables)
    }

    fun selectUser(index: Int) {
        // Does nothing unless the account list is the current state.
        val state = state as? SilentLoginUsersState ?: return

        // An index past the end, e.g. 3 on a two-account list, clears selectedUser but still sets
        // a users state with that index.
        selectedUser = state.users.getOrNull(index)
        // A new state object rather than an edit, so the setter fires and the view redraws.
        this.state = SilentLoginUsersState(state.users, index)
    }

    fun onLegalInfoLinkClick(link: String) {
        // Link taps from the view's terms text arrive here.
        legalInfoOpener.openLink(link)
    }

    /** The selected user, under the name the listeners read (JalsaVelInfoFinder, SilentLoginConsentClickListener). */
    val currentUser: VkJalsaVelUiInfo? get() = selectedUser

    /** The login button and the error screen's button: logs in as the selected user (again after an error). */
    fun onButtonClick() {
        subscribeUser()
    }

    companion object {
        /** Sets the state (and so redraws the view), for the Java listeners (SilentLoginAuthHandler). */
        @JvmStatic
        fun updateState(presenter: VkSilentLoginPresenter, state: SilentLoginState) {
            presenter.state = state
        }
    }
}
