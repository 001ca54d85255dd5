package app.superapp.utils

import android.app.AlertDialog
import android.content.Context
import android.widget.ProgressBar
import io.reactivex.rxjava3.core.Single

/**
 * Shows a modal progress dialog from subscription until the single succeeds, fails or is disposed.
 * Subscribe on the main thread, since the dialog is shown from the subscribing thread.
 */
fun <T : Any> Single<T>.executeWithLoader(context: Context): Single<T> {
    var dialog: AlertDialog? = null
    return doOnSubscribe {
        dialog = AlertDialog.Builder(context)
            .setView(ProgressBar(context))
            .setCancelable(false)
            .show()
    }.doFinally {
        dialog?.dismiss()
        dialog = null
    }
}
