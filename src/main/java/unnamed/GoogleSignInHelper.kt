/*
 * Builds Google sign-in options that request an ID token, email, ID and profile, then launches the
 * sign-in screen from the given activity.
 */
package unnamed

import android.app.Activity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import io.flutter.plugin.common.MethodChannel

object GoogleSignInHelper {
    var pendingResult: MethodChannel? = null
    var signInInProgress = false

    /**
     * Returns true without waiting for sign-in, and the outcome comes back through the activity's
     * onActivityResult with request code 10001.
     */
    fun startSignIn(activity: Activity, clientId: String): Boolean {
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(clientId)
        // Extra scopes on top of the default sign-in
        builder.requestEmail()
        builder.requestId()
        builder.requestProfile()
        val options = builder.build()

        // Signing out first drops any cached account before the sign-in screen opens.
        GoogleSignIn.getClient(activity, options).apply {
            // Clear previous session
            signOut()

            // Launch sign-in UI
            activity.startActivityForResult(signInIntent, 10001)
        }
        return true
    }
}
