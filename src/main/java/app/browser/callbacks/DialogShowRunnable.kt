/*
 * Creates a dialog through the service locator's dialog helper, stores it in the shared ref and
 * then shows it.
 */
package app.browser.callbacks

import app.fragment.BrowserDialog
import app.superapp.bridge.ServiceLocator
import kotlin.jvm.internal.Ref

/**
 * Создаёт диалог, сохраняет его в [dialogRef] и показывает.
 */
internal class DialogShowRunnable(
    private val dialogRef: Ref.ObjectRef<BrowserDialog?>
) : Runnable {

    override fun run() {
        val service = ServiceLocator.getDialogHelper()
        val dialog = service.createDialog(false)
        // The ref is set before show(). If createDialog returns null, the ref holds null and
        // nothing is shown.
        dialogRef.element = dialog
        dialog?.show()
    }
}
