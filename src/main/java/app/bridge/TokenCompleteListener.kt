/*
 * Handles the push token task: a successful non-null token is saved as AccountStorage.pushToken,
 * which writes it to prefs; a failure or a null result is only logged.
 */
package app.bridge

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

class TokenCompleteListener(private val storage: AccountStorage): OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Timber.e("FirebaseMessaging.getInstance() failed: ${task.exception}")
        } else {
            val result = task.result
            if (result == null) {
                Timber.e("FirebaseMessaging no result")
            } else {
                Timber.d("FirebaseMessaging ok")
                storage.pushToken = result
            }
        }
    }
}
