package com.vk.auth

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.auth.silent.AuthCallbacks
import app.auth.silent.AuthScreenRouter
import app.auth.silent.SignUpFlow
import auth.AuthFlowState
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpData
import com.vk.auth.main.SignUpRouter
import com.vk.auth.verification.base.CheckPresenterInfo

/**
 * Base of the activities that host the auth screens' fragments. Callers start it with the screen
 * data in the intent extras and hand it the end of a sign-up flow.
 */
open class DefaultAuthActivity : AppCompatActivity() {

    /** Opens the auth screens in this activity; created in onCreate. */
    lateinit var router: AuthScreenRouter
        private set

    /** The sign-up flow of this activity: its data (restored from the extras) and navigator. */
    lateinit var signUpFlow: SignUpFlow
        private set

    /** The flow state of this host: a pending auth result finishes it (AuthFlowState.reset). */
    val authFlowState = AuthFlowState(this)

    /**
     * Registered while the host lives, after the app's auth callbacks (registered before it opens),
     * so they hear a sign-in or sign-up success first; then the success closes the host.
     */
    private val authResultCallback = object : AuthCallbacks {
        override fun onAuthSuccess(authResult: AuthResult) {
            authFlowState.authResult = authResult
            authFlowState.reset()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AuthLib.addCallback(authResultCallback)
        router = AuthScreenRouter(this)
        signUpFlow = SignUpFlow.Builder(this, savedInstanceState ?: intent.extras).also { it.router = router }.build()
        router.navigator = signUpFlow.presenter
        AuthLib.signUpDataHolder = signUpFlow.dataHolder
        if (savedInstanceState == null) {
            openStartScreen(intent.extras ?: Bundle())
        }
    }

    /**
     * The first screen, from what the starter put in the extras (see BaseValidationRouter and
     * ActivityValidatePhoneRouter): a code check, the phone validation's code check, the
     * first sign-up data screen, or else the landing (log in / sign up).
     */
    protected open fun openStartScreen(extras: Bundle) {
        val sid = extras.getString(KEY_SID)
        val info = extras.getParcelable<CheckPresenterInfo>(KEY_PRESENTER_INFO)
        val validatePhone = extras.getParcelable<VkValidatePhoneRouterInfo>(KEY_VALIDATE_PHONE_DATA)
        when {
            sid != null && info != null -> router.openCheck(extras.getString(KEY_PHONE_MASK), sid, info, null)
            validatePhone?.validationData is com.vk.auth.screendata.SignUpValidationScreenData.Phone ->
                (validatePhone.validationData as com.vk.auth.screendata.SignUpValidationScreenData.Phone).let {
                    signUpFlow.dataHolder.phone = it.phone // the login that a sign-up after the check goes with
                    router.openSignUpValidation(it)
                }
            extras.containsKey(KEY_SIGN_UP_DATA_HOLDER) -> {
                router.isAdditionalSignUp = true // the fields the server requires of a signed-in account
                router.showSignUp(SignUpRouter.DataScreen.NAME)
            }
            extras.getBoolean(KEY_OPEN_LOGIN_PASS) -> router.openLogin(false)
            extras.containsKey(KEY_VALIDATE_EMAIL_DATA) ->
                router.openEmailCheck(extras.getParcelable<com.vk.auth.screendata.SignUpValidationScreenData.Email>(KEY_VALIDATE_EMAIL_DATA)!!)
            extras.containsKey(KEY_EMAIL_REQUIRED_DATA) ->
                router.showEmailRequired(com.vk.auth.email.VkEnterEmailFragment.dataOf(extras.getBundle(KEY_EMAIL_REQUIRED_DATA)!!))
            else -> auth.AuthScreenOpener(this, signUpFlow).openLanding(true)
        }
    }

    override fun onDestroy() {
        AuthLib.removeCallback(authResultCallback)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_SIGN_UP_DATA_HOLDER, signUpFlow.dataHolder)
    }

    /** Sign-up data that the finished flow handed to this activity, if any. */
    var signUpData: SignUpData? = null
        private set

    /**
     * The flow that this activity hosts has ended with sign-up data: keep it and close the host.
     */
    open fun onSignUpResult(signUpData: SignUpData) {
        this.signUpData = signUpData
        finish()
    }

    companion object {
        /** Intent extra with the registration funnel elements tracked before this activity. */
        const val KEY_TRACKING_ELEMENTS = "registrationTrackingElements"

        /** Extras of the start screen (the keys that BaseValidationRouter and ActivityValidatePhoneRouter put). */
        const val KEY_PHONE_MASK = "phoneMask"
        const val KEY_SID = "sid"
        const val KEY_PRESENTER_INFO = "presenterInfo"
        const val KEY_VALIDATE_PHONE_DATA = "validatePhoneData"
        const val KEY_SIGN_UP_DATA_HOLDER = "___VkAuthLib_SignUpDataHolder___"
        /** Put by VkAuthBrowserFragment when a check page succeeded: back to the login/password screen. */
        const val KEY_OPEN_LOGIN_PASS = "openLoginPass"
        /** Put by EmailValidationListener (the sheet's e-mail login): the e-mail code check. */
        const val KEY_VALIDATE_EMAIL_DATA = "validateEmailData"
        /** Put by BaseValidationRouter.routeToEmailRequired (a sign-in that needs a mailbox): the e-mail screen's arguments. */
        const val KEY_EMAIL_REQUIRED_DATA = "emailRequiredData"

        /** Adds the tracked registration elements to an intent that starts an auth activity. */
        @JvmStatic
        fun putTrackingElements(intent: Intent, elements: List<Parcelable>): Intent =
            intent.putParcelableArrayListExtra(KEY_TRACKING_ELEMENTS, ArrayList(elements))
    }
}
