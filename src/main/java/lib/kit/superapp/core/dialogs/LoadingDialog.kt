package lib.kit.superapp.core.dialogs

import android.os.Handler
import android.os.Looper
import app.fragment.BrowserDialog

/**
 * A wait dialog shown only when the wait lasts longer than [showDelayMs], so that a quick answer
 * does not flash it. Call from the main thread.
 */
class LoadingDialog(private val dialog: BrowserDialog, private val showDelayMs: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private var shown = false
    private val showRunnable = Runnable {
        shown = true
        dialog.show()
    }

    fun show() {
        handler.removeCallbacks(showRunnable)
        handler.postDelayed(showRunnable, showDelayMs)
    }

    fun dismiss() {
        handler.removeCallbacks(showRunnable)
        if (shown) {
            shown = false
            dialog.dismiss()
        }
    }
}
