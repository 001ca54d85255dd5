/*
 * Handles a dialog button press by passing its button to the callback, setting the shared flag and
 * then closing the dialog.
 */
package app.alert.listeners

import android.content.DialogInterface
import com.vk.superapp.bridges.dto.VkAlertData
import app.superapp.bridge.AlertDialogHelper
import kotlin.jvm.internal.Ref

internal class ActionClickListener(
    private val callback: AlertDialogHelper.AlertCallback,
    private val action: VkAlertData.Button,
    private val actionButtonClicked: Ref.BooleanRef
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.onAction(action)
        // Set before dismiss() so that a dismiss listener reading the same ref skips its onDismiss
        // call.
        actionButtonClicked.element = true
        dialog.dismiss()
    }
}
