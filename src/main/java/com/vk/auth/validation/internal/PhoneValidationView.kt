package com.vk.auth.validation.internal

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.auth.phone.VkErrorMapper
import app.auth.ui.ScreenFunnelTracker
import app.superapp.bridge.ServiceLocator
import com.my.mygamesapp.R
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.bridges.dto.VkAlertData
import i.q.b.validation.phone.AlertDismissListener
import i.q.b.validation.phone.PhoneValidationActions
import i.q.b.validation.phone.ValidationDialogListener
import i.q.b.validation.phone.ValidationDialogMetaInfo
import i.q.b.validation.phone.ValidationViewMarker

/**
 * The phone validation UI in the activity: the confirmation sheet, whose buttons go back to the
 * presenter's actions, and the errors of its requests. Sheets are shown through dialogShower, so
 * the run that owns them can close them.
 */
class PhoneValidationView(
    @JvmField val activity: FragmentActivity,
    @JvmField val actions: PhoneValidationActions,
    private val message: CharSequence?,
    private val dialogShower: (ModalBottomSheet.Builder, String) -> Unit
) : ValidationViewMarker {

    /** A toast error is shown as a toast, any other in an alert with a single OK button. */
    fun showError(error: VkErrorMapper.VkError) {
        val dialogHelper = ServiceLocator.getDialogHelper()
        if (error.isToast) {
            dialogHelper.showToast(activity, error.text)
        } else {
            val ok = VkAlertData.Button(activity.getString(android.R.string.ok), DialogInterface.BUTTON_POSITIVE)
            val dialog = VkAlertData.Dialog(activity.getString(R.string.vk_auth_error), error.text, VkAlertData.DialogType.CONFIRMATION, ok, null)
            dialogHelper.showAlert(activity, dialog, AlertDismissListener())
        }
    }

    /**
     * The sheet shows the message with the phone mask under it; "Continue" goes on to code entry
     * and "Cancel" closes it.
     */
    fun showValidationDialog(metaInfo: ValidationDialogMetaInfo) {
        val tracker = ScreenFunnelTracker(SchemeStat.EventScreen.VERIFICATION_PHONE_VERIFY, true)
        val listener = ValidationDialogListener(tracker, this, metaInfo)
        val builder = ModalBottomSheet.Builder(activity, tracker)
        builder.params.title = message
        builder.params.subtitle = metaInfo.phoneMask
        builder.setPositiveButton(R.string.vk_auth_continue, listener)
        builder.setNegativeButton(activity.getString(android.R.string.cancel), listener)
        dialogShower(builder, DIALOG_TAG)
    }

    private companion object {
        const val DIALOG_TAG = "PhoneValidationDialog"
    }
}
