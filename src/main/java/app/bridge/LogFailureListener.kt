/*
 * One shared OnFailureListener that logs each task failure's exception at error level.
 */
package app.bridge

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

class LogFailureListener private constructor(): OnFailureListener {
    companion object {
        val instance = LogFailureListener()
    }

    override fun onFailure(error: Exception) {
        Timber.e(error)
    }
}
