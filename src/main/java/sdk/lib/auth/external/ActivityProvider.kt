package sdk.lib.auth.external

import androidx.fragment.app.FragmentActivity

/**
 * A view that can name the activity it is shown in (the fast login button hands its activity to the
 * silent-auth handler).
 */
interface ActivityProvider {
    fun getActivity(): FragmentActivity
}
