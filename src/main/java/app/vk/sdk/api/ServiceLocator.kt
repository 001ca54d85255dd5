package app.vk.sdk.api

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiExecutionException
import java.util.concurrent.CountDownLatch

/**
 * The API SDK's validation handler: what the API manager asks the app when a call needs the user
 * (an API error to handle, a captcha, a confirmation, a validation page). The request's thread
 * waits on the callback's latch until the user has answered.
 */
interface ServiceLocator {

    @Throws(VKApiExecutionException::class)
    fun handleApiError(ex: VKApiExecutionException, apiManager: VKApiManager)

    /** Shows the captcha image (img: its URL); the text typed goes to cb. */
    fun validateCaptcha(img: String, cb: Callback<String>)

    fun requestConfirmation(confirmationText: String, cb: Callback<Boolean>)

    /** Opens the validation page; its outcome goes to cb. */
    fun requestValidation(validationUrl: String, cb: Callback<ValidationResult>)

    /** The outcome of a validation page (no caller reads a member of it). */
    class ValidationResult

    /** The user's answer: onResult keeps it and onCancelled leaves none; both release the latch. */
    abstract class Callback<T>(val latch: CountDownLatch) {

        /** The answer given, null until onResult (or after a cancel). */
        var value: T? = null

        open fun onResult(value: T) {
            this.value = value
            latch.countDown()
        }

        open fun onCancelled() {
            latch.countDown()
        }
    }
}
