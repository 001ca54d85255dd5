package app.alert.listeners

import android.content.DialogInterface
import com.vk.superapp.bridges.dto.VkAlertData
import app.superapp.bridge.AlertDialogHelper
import kotlin.jvm.internal.Ref

internal class AlertDataClickListener(
    private val alertData: VkAlertData.Button,
    private val actionButtonClicked: Ref.BooleanRef,
    private val callback: AlertDialogHelper.AlertCallback
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The click is recorded first, so the dismiss that follows is not taken for a cancel.
        actionButtonClicked.element = true
        callback.onAction(alertData)
    }
}
