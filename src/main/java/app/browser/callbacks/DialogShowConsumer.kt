/*
 * Runs when the Rx chain is subscribed and posts a DialogShowRunnable to the browser container's
 * queue, so the dialog is created and shown later. The shared dialogRef is filled there and read
 * by DialogDismissConsumer to close it.
 */
package app.browser.callbacks

import app.fragment.BrowserDialog
import com.vk.superapp.browser.ui.VkBrowserView
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * При подписке показывает диалог: показ ставится в очередь контейнера браузера (UI-поток).
 */
internal class DialogShowConsumer(
    private val browserView: VkBrowserView,
    private val dialogRef: Ref.ObjectRef<BrowserDialog?>
) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        val container = browserView.containerView
        // If containerView is null nothing is posted, the ref stays null, and a later dismiss does
        // nothing.
        container?.post(DialogShowRunnable(dialogRef))
    }
}
