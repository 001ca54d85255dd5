package com.vk.auth.validation.internal

import app.api.PhoneValidationImpl
import app.auth.validation.ValidationRouter
import app.superapp.bridge.ServiceLocator
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkValidatePhoneInfo
import i.q.b.validation.phone.EnterSmsCodeConsumer
import i.q.b.validation.phone.PhoneCheckConsumer
import i.q.b.validation.phone.PhoneCheckErrorConsumer
import i.q.b.validation.phone.PhoneValidationActions
import i.q.b.validation.phone.SmsCodeErrorConsumer
import i.q.b.validation.phone.ValidationDialogMetaInfo
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Drives one phone validation run: from the next step of the phone check it asks the user to
 * confirm the phone in the view's sheet, or sends the user to SMS code entry through the router.
 * Requests are added to rxSubscriptions, so disposing the run cancels them; a failed step is
 * reported through onValidationError.
 */
class PhoneValidationPresenter(
    @JvmField val delegate: ValidationRouter,
    private val rxSubscriptions: CompositeDisposable,
    @JvmField val onValidationError: (VkPhoneValidationErrorReason) -> Unit
) : PhoneValidationActions {

    /** Set by setView before any action runs. */
    @JvmField
    var view: PhoneValidationView? = null

    /** The phone check runs at most once, so an unknown status from it ends the run. */
    private var phoneChecked = false

    fun setView(view: PhoneValidationView) {
        this.view = view
    }

    /**
     * PhoneRequired and ConfirmPhone ask the user first; Instant goes straight to the code (sendCode);
     * Skip needs nothing. Unknown runs the phone check, whose answer comes back here.
     */
    override fun showValidateResult(info: VkValidatePhoneInfo, optional: Boolean) {
        when (info) {
            is VkValidatePhoneInfo.PhoneRequired -> openDialog(ValidationDialogMetaInfo(optional, info.sid, null, info.isAuth))
            is VkValidatePhoneInfo.ConfirmPhone -> openDialog(ValidationDialogMetaInfo(optional, info.sid, info.phoneMask, info.isAuth))
            is VkValidatePhoneInfo.Instant -> sendCode(info.sid, optional, info.isAuth, info.phoneMask)
            is VkValidatePhoneInfo.Skip -> Unit
            VkValidatePhoneInfo.Unknown -> if (phoneChecked) onValidationError(VkPhoneValidationErrorReason.API) else checkPhone(optional)
        }
    }

    private fun checkPhone(optional: Boolean) {
        phoneChecked = true
        val api = ServiceLocator.getApi().hitListenerInstance as PhoneValidationImpl
        rxSubscriptions.add(
            api.validatePhoneCheck(false, null)
                .subscribe(PhoneCheckConsumer(this, optional), PhoneCheckErrorConsumer(optional, this))
        )
    }

    /** Shows the confirmation sheet for the sid and phone of metaInfo. */
    override fun openDialog(metaInfo: ValidationDialogMetaInfo) {
        view?.showValidationDialog(metaInfo)
    }

    /** The sheet closes itself; declining ends the run with nothing reported. */
    override fun closeDialog(metaInfo: ValidationDialogMetaInfo) = Unit

    /** The user goes on to SMS code entry for the sheet's sid (sendCode). */
    override fun showNoPhoneDialog(metaInfo: ValidationDialogMetaInfo) {
        sendCode(metaInfo.sid, metaInfo.optional, metaInfo.isAuth, metaInfo.phoneMask)
    }

    /**
     * Asks the server to send the code for the sid (auth.validatePhone), then opens the code entry
     * with the answer's sid (EnterSmsCodeConsumer); a failure is shown, and "code already sent"
     * opens the entry for the sid held (SmsCodeErrorConsumer).
     */
    private fun sendCode(sid: String, optional: Boolean, isAuth: Boolean, phoneMask: String?) {
        rxSubscriptions.add(
            VkClientAuthLib.signUpModel.validatePhone(sid, null, false, false)
                .subscribe(EnterSmsCodeConsumer(this, optional, isAuth, phoneMask), SmsCodeErrorConsumer(this, sid, optional, isAuth, phoneMask, true))
        )
    }

    /** Skipping, like closing, leaves the phone unvalidated and reports nothing. */
    override fun showSkipDialog(metaInfo: ValidationDialogMetaInfo) = Unit

    /** A phone step that failed ends the run as an API failure. */
    override fun showPhoneError(request: Boolean, timeout: Long?, retry: Boolean) {
        onValidationError(VkPhoneValidationErrorReason.API)
    }
}
