package app.browser.callbacks

import app.api.request.app.DialogResult
import app.fragment.BrowserDialog
import app.superapp.util.sendError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import com.vk.superapp.browser.ui.VkBrowserView
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Закрывает диалог; при ошибочном результате сообщает UNKNOWN_ERROR для [method].
 */
internal class DialogDismissConsumer(
    private val dialogRef: Ref.ObjectRef<BrowserDialog?>,
    private val browserView: VkBrowserView,
    private val method: JsApiMethodType
) : Consumer<DialogResult> {

    override fun accept(result: DialogResult) {
        val dialog = dialogRef.element
        // The dialog is closed for every result. If the show runnable has not run
        // yet, the ref is null and nothing is dismissed.
        dialog?.dismiss()
        // Only an Error result sends UNKNOWN_ERROR for method. Other results report nothing here.
        if (result is DialogResult.Error) {
            browserView.bridge.sendError(method, VkAppsErrors.Client.UNKNOWN_ERROR)
        }
    }
}
