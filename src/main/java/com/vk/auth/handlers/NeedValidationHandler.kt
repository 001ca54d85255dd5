package com.vk.auth.handlers

import android.content.Context
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.CodeState
import com.vk.superapp.api.states.VkAuthState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import sdk.shared.auth.handlers.OnValidatePhoneError
import sdk.shared.auth.handlers.OnValidatePhoneErrorStat
import sdk.shared.auth.handlers.OnValidatePhoneResult
import sdk.shared.auth.handlers.OnValidatePhoneSuccessStat
import sdk.shared.auth.utils.addTo
import sdk.shared.auth.utils.openSignUp
import sdk.shared.auth.utils.validatePhone
import sdk.shared.auth.validation.ValidationFlow
import app.sdk.superapp.core.http.response.AuthAnswer

/**
 * Routes an answer that needs validation. Most types open a screen. Ordinals 0 and 3 instead start
 * a phone validation request whose result is handled by callbacks.
 */
class NeedValidationHandler(
    val context: Context,
    val authMetaInfo: VkAuthMetaInfo,
    val onValidated: ((ValidationFlow.Result) -> Unit)?,
    val onFinished: (() -> Unit)?
) {
    val signUpRouter = AuthLib.config.signUpRouter
    val authModel = AuthLib.config.signUpModel

    fun handleNeedValidationError(
        answer: AuthAnswer,
        authState: VkAuthState,
        disposable: CompositeDisposable
    ) {
        // Branches are keyed by the declaration position of the answer's validation type
        val codeState: (() -> CodeState)? = when (answer.validationType.ordinal) {
            // Returns a factory, not a state, so the timestamp is taken when a callback invokes it
            // rather than now.
            0 -> {
                { CodeState.SmsWait(System.currentTimeMillis(), CodeState.DEFAULT_DELAY) }
            }

            1 -> {
                // Branches that open a screen call onFinished first and yield null, so no
                // validation request is started.
                onFinished?.invoke()
                signUpRouter.openPhoneValidation(
                    authState,
                    answer.phoneMask,
                    answer.sid,
                    CodeState.AppWait(System.currentTimeMillis()),
                    answer.isAuth
                )
                null
            }

            2 -> {
                // Without credentials or a username this returns from the whole method: no screen
                // opens and onFinished is not called.
                val email = authState.credentials?.username ?: return
                val authValidationResponse =
                    LibverifyScreenData.Auth(email, answer.sid, answer.externalId, authState, answer.phoneMask)
                signUpRouter.openLibverify(authValidationResponse)
                null
            }

            3 -> {
                { CodeState.CallResetWait(System.currentTimeMillis(), CodeState.DEFAULT_DELAY) }
            }

            4 -> {
                onFinished?.invoke()
                signUpRouter.openSidValidation(authState, answer.sid)
                null
            }

            5 -> {
                onFinished?.invoke()
                // The sid is stored in signUpData before sign-up opens.
                authModel.signUpData.sid = answer.sid
                authModel.router.openSignUp(answer.sid, authMetaInfo = authMetaInfo)
                null
            }

            6 -> {
                onFinished?.invoke()
                signUpRouter.openValidationPage(authState, answer.redirectUri)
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
            val api = AuthLibBridge.statSender
            // Libverify support is passed as the last validatePhone argument.
            val updateSessionData = updateSid.libverifyInfo.isSupported()

            // The stat hooks run before the subscriber callbacks. The two callbacks take the same
            // values in a different argument order.
            val subscribe = updateSid
                .validatePhone(groupId, null, false, updateSessionData)
                .doOnNext(OnValidatePhoneSuccessStat(api))
                .doOnError(OnValidatePhoneErrorStat(api))
                .subscribe(
                    OnValidatePhoneResult(
                        this,
                        codeState,
                        authState,
                        validationType,
                        groupId,
                        validationResult
                    ),
                    OnValidatePhoneError(
                        this,
                        authState,
                        validationType,
                        groupId,
                        codeState,
                        validationResult
                    )
                )

            // Tying the subscription to the caller's disposable lets disposing it cancel the
            // request.
            addTo(subscribe, disposable)
        }
    }
}
