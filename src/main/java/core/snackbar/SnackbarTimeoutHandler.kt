/*
 * Handles snackbar timeout messages: a message with what 0 carries the record whose timer ran out.
 * Under the manager's lock, a record that is still current or next gets its callback's pending
 * messages removed and is dismissed with Timeout; stale records and null callbacks are ignored.
 */
package core.snackbar

import android.os.Handler
import android.os.Message
import com.vk.core.snackbar.VkSnackbar
import core.snackbar.SnackbarManager

object SnackbarTimeoutHandler : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            0 -> handleTimeout(message.obj as SnackbarManager.SnackbarRecord)
            else -> return false
        }
        return true
    }

    private fun handleTimeout(record: SnackbarManager.SnackbarRecord) {
        synchronized(SnackbarManager.lock) {
            if (SnackbarManager.currentRecord == record || SnackbarManager.nextRecord == record) {
                val reason = VkSnackbar.HideReason.Timeout
                val callback = record.callback.get()
                if (callback != null) {
                    SnackbarManager.handler.removeCallbacksAndMessages(callback)
                    callback.dismiss(reason)
                }
            }
        }
    }

}
