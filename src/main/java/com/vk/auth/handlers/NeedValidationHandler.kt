package com.vk.auth.handlers

import android.content.Context
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.verification.base.CodeState
import com.vk.superapp.api.states.VkAuthState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.fragment.app.FragmentActivity
import app.auth.utils.AuthCallbackDefaults.addTo
import app.auth.phone.VkErrorMapper.VkError
import app.sdk.superapp.core.http.response.AuthAnswer
import com.vk.auth.main.AuthStatSender
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.api.models.SignUpField

/**
 * Routes an answer that needs validation. Most types open a screen. Ordinals 0 and 3 instead start
 * a phone validation request whose result is handled by callbacks.
 */
class NeedValidationHandler(
    val context: Context,
    val authMetaInfo: VkAuthMetaInfo,
    val onValidated: ((VkError) -> Unit)?,
    val onFinished: (() -> Unit)?
) {
    /** The app's router of extra validation steps, made for the activity of the context. */
    val signUpRouter = AuthLibBridge.routerFactory(context as FragmentActivity)

    fun handleNeedValidationError(
        answer: AuthAnswer,
        authState: VkAuthState,
        disposable: CompositeDisposable
    ) {
        // Branches are keyed by the declaration position of the answer's validation type
        val codeState: (() -> CodeState)? = when (answer.validationType.ordinal) {
            // Returns a factory, not a state, so no timestamp is taken now. The validation router's
            // code screen takes no code state, so the callbacks below do not invoke it.
            0 -> {
                { CodeState.SmsWait(System.currentTimeMillis(), CodeState.DEFAULT_TIMEOUT, 0) }
            }

            1 -> {
                // Branches that open a screen call onFinished first and yield null, so no
                // validation request is started. The code screen gets the sid and phone mask.
                onFinished?.invoke()
                signUpRouter.routeToValidate(
                    VkValidateRouterInfo.EnterSmsCode(
                    answer.sid,
                    false,
                    answer.isAuth,
                    answer.phoneMask
                ))
                null
            }

            2 -> {
                // Without credentials or a username this returns from the whole method: no screen
                // opens and onFinished is not called. The router has no libverify screen, so the
                // code is entered on the code screen.
                authState.buildCredentials()?.username ?: return
                signUpRouter.routeToValidate(
                    VkValidateRouterInfo.EnterSmsCode(answer.sid, false, answer.isAuth, answer.phoneMask))
                null
            }

            3 -> {
                { CodeState.CallResetWait(System.currentTimeMillis(), CodeState.DEFAULT_TIMEOUT, 0, 0, 12) }
            }

            4 -> {
                onFinished?.invoke()
                signUpRouter.routeToValidate(VkValidateRouterInfo.EnterSmsCode(answer.sid, false, answer.isAuth, answer.phoneMask))
                null
            }

            5 -> {
                onFinished?.invoke()
                // The sid becomes the session of the sign-up data the sign-up opens with.
                signUpRouter.routeToSignUp(VkAdditionalSignUpData(SignUpField.DEFAULT_FIELDS, answer.sid, null, authMetaInfo))
                null
            }

            6 -> {
                onFinished?.invoke()
                context.startActivity(VkBrowserActivity.create(context, VkAuthBrowserFragment::class.java, VkBrowserFragment.createArgs(answer.redirectUri)))
                null
            }

            else -> null
        }

        // Only ordinals 0 and 3 reach this point.
        if (codeState != null) {
            val groupId = answer.sid
            val validationType = answer.phoneMask
            val validationResult = answer.isAuth

            val updateSid = AuthLibBridge.authModel
            val api = AuthLibBridge.authStatSender
            // Libverify support is passed as the last validatePhone argument.
            val updateSessionData = updateSid.getLibverifyInfo().isEnabled()

            // The stat hooks run before the subscriber callbacks. Both callbacks open the code
            // screen: with the answer's sid on success, with the validation's own sid on error.
            val subscribe = updateSid
                .validatePhone(groupId, null, false, updateSessionData)
                .doOnNext { api.onScreenSuccess(AuthStatSender.Screen.PHONE) }
                .doOnError { api.onScreenError(AuthStatSender.Screen.PHONE, it) }
                .subscribe(
                    { result ->
                        onFinished?.invoke()
                        signUpRouter.routeToValidate(
                            VkValidateRouterInfo.EnterSmsCode(result.sid, false, validationResult, result.phoneMask ?: validationType))
                    },
                    {
                        onFinished?.invoke()
                        signUpRouter.routeToValidate(
                            VkValidateRouterInfo.EnterSmsCode(groupId, false, validationResult, validationType))
                    }
                )

            // Tying the subscription to the caller's disposable lets disposing it cancel the
            // request.
            addTo(subscribe, disposable)
        }
    }
}
