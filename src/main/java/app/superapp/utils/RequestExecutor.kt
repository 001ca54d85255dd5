package app.superapp.utils

import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Observable

/**
 * Runs requests with a progress dialog in front of the user (the fast login button's sign-in).
 */
object RequestExecutor {

    /**
     * The observable, with a modal progress dialog shown while it is subscribed (from the subscribing
     * thread, the main one) and dismissed on the main thread once it ends or is disposed.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun <T : Any> wrapWithProgress(observable: Observable<T>, context: Context): Observable<T> {
        var dialog: ProgressDialog? = null
        return observable
            .doOnSubscribe {
                dialog = ProgressDialog(context).apply {
                    setCancelable(false)
                    show()
                }
            }
            .doFinally {
                val shown = dialog
                Handler(Looper.getMainLooper()).post { shown?.dismiss() }
            }
    }
}
