package com.vk.auth

import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.vk.auth.main.SignUpData

/**
 * Base of the activities that host the auth screens' fragments. Callers start it with the screen
 * data in the intent extras and hand it the end of a sign-up flow.
 */
open class DefaultAuthActivity : AppCompatActivity() {

    /** Sign-up data that the finished flow handed to this activity, if any. */
    var signUpData: SignUpData? = null
        private set

    /**
     * The flow that this activity hosts has ended with sign-up data: keep it and close the host.
     */
    open fun onSignUpResult(signUpData: SignUpData) {
        this.signUpData = signUpData
        finish()
    }

    companion object {
        /** Intent extra with the registration funnel elements tracked before this activity. */
        const val KEY_TRACKING_ELEMENTS = "registrationTrackingElements"

        /** Adds the tracked registration elements to an intent that starts an auth activity. */
        @JvmStatic
        fun putTrackingElements(intent: Intent, elements: List<Parcelable>): Intent =
            intent.putParcelableArrayListExtra(KEY_TRACKING_ELEMENTS, ArrayList(elements))
    }
}
