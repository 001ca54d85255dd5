package core.snackbar

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.vk.core.snackbar.ShowAnimatedAction
import com.vk.core.snackbar.VkSnackbar
import java.lang.ref.WeakReference

/**
 * Keeps one VkSnackbar on screen and at most one waiting behind it. The shown one is timed out by
 * a message on handler (what 0, its record as obj) that SnackbarTimeoutHandler handles; a pending
 * show is posted with the snackbar as its token.
 */
object SnackbarManager {

    val lock = Any()

    val handler = Handler(Looper.getMainLooper(), SnackbarTimeoutHandler)

    var currentRecord: SnackbarRecord? = null

    var nextRecord: SnackbarRecord? = null

    /** A snackbar, held weakly, and how long it stays on screen. */
    class SnackbarRecord(snackbar: VkSnackbar, val durationMs: Long) {
        val callback = WeakReference(snackbar)
    }

    /** Shows the snackbar now if none is shown, else after the shown one; it replaces a waiting one. */
    fun show(snackbar: VkSnackbar, durationMs: Long) {
        synchronized(lock) {
            val record = SnackbarRecord(snackbar, durationMs)
            if (currentRecord?.callback?.get() == null) {
                currentRecord = record
                start(record)
            } else {
                nextRecord = record
            }
        }
    }

    /** The snackbar has left the screen: its timeout is dropped and the waiting one, if any, comes next. */
    fun onDismissed(snackbar: VkSnackbar) {
        synchronized(lock) {
            handler.removeCallbacksAndMessages(snackbar)
            val current = currentRecord
            if (current == null || current.callback.get() !== snackbar) {
                if (nextRecord?.callback?.get() === snackbar) nextRecord = null
                return
            }
            handler.removeMessages(0, current)
            currentRecord = nextRecord
            nextRecord = null
            currentRecord?.let { start(it) }
        }
    }

    private fun start(record: SnackbarRecord) {
        val snackbar = record.callback.get() ?: return
        val showAction = ShowAnimatedAction(snackbar)
        handler.postAtTime({ showAction() }, snackbar, SystemClock.uptimeMillis())
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), record.durationMs)
    }
}
