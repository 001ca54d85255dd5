/*
 * Wraps another ServiceLocator and forwards API errors, confirmation and validation requests
 * unchanged, while captcha requests also report progress. Before a captcha it publishes Idle on
 * the shared resultEvents subject and posts a funnel step through ThreadUtils. The CaptchaCallback
 * wrapper later forwards the outcome and publishes Active carrying the answer, or null on cancel.
 */
package com.vk.auth.main

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.core.utils.ThreadUtils
import app.vk.sdk.api.ServiceLocator
import app.auth.silent.AuthState
import app.rx.view.PublishSubjectHolder
import java.util.concurrent.CountDownLatch

class VkAuthValidationHandlerDecorator(private val decorated: ServiceLocator): ServiceLocator {

    companion object {
        val resultEvents = PublishSubjectHolder<AuthState>()
    }


    @Throws(VKApiExecutionException::class)
    override fun handleApiError(ex: VKApiExecutionException, apiManager: VKApiManager) {
        decorated.handleApiError(ex, apiManager)
    }

    override fun validateCaptcha(img: String, cb: ServiceLocator.Callback<String>) {
        // When the wrapped locator is itself a decorator, only that one runs, so a chain of
        // decorators publishes Idle and wraps the callback just once.
        if (decorated is VkAuthValidationHandlerDecorator) {
            decorated.validateCaptcha(img, cb)
            return
        }

        resultEvents.subject.onNext(AuthState.Idle.INSTANCE)
        ThreadUtils.post {
            RegistrationFunnel.onProceedToCaptcha()
        }
        decorated.validateCaptcha(img, CaptchaCallback(cb, cb.latch))
    }

    /**
     * Forwards each outcome to the original callback first, then tells the funnel true for a
     * result and false for a cancel.
     */
    class CaptchaCallback(
            private val callback: ServiceLocator.Callback<String>,
            latch: CountDownLatch
    ) : ServiceLocator.Callback<String>(latch) {

        override fun onCancelled() {
            callback.onCancelled()

            RegistrationFunnel.onReturnFromCaptcha(false)
            VkAuthValidationHandlerDecorator.resultEvents.subject.onNext(AuthState.Active(null))
        }

        override fun onResult(value: String) {
            callback.onResult(value)

            RegistrationFunnel.onReturnFromCaptcha(true)
            VkAuthValidationHandlerDecorator.resultEvents.subject.onNext(AuthState.Active(value))
        }

    }

    override fun requestConfirmation(confirmationText: String, cb: ServiceLocator.Callback<Boolean>) {
        decorated.requestConfirmation(confirmationText, cb)
    }

    override fun requestValidation(validationUrl: String, cb: ServiceLocator.Callback<ServiceLocator.ValidationResult>) {
        decorated.requestValidation(validationUrl, cb)
    }

}
