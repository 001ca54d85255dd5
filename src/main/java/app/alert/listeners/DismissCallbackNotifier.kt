/*
 * On dialog dismissal, notifies the callback only when the shared flag shows that no action button
 * was pressed.
 */
package app.alert.listeners

import android.content.DialogInterface
import app.superapp.bridge.AlertDialogHelper
import kotlin.jvm.internal.Ref

internal class DismissCallbackNotifier(
    private val actionButtonClicked: Ref.BooleanRef,
    private val callback: AlertDialogHelper.AlertCallback
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // A button press sets this flag first and suppresses the call.
        if (!actionButtonClicked.element) {
            callback.onDismiss()
        }
    }
}
