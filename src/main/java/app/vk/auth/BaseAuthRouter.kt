package app.vk.auth

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.vk.superapp.core.utils.VKCLogger

/**
 * Base of the routers that show the auth screens as fragments in the content of their activity;
 * each screen is put on the back stack.
 */
open class BaseAuthRouter(@JvmField val activity: FragmentActivity) {

    @JvmField
    val fragmentManager: FragmentManager = activity.supportFragmentManager

    /** The screen shown now, if any. */
    fun getCurrentFragment(): Fragment? = fragmentManager.findFragmentById(android.R.id.content)

    /** A shown screen can be left while the manager may still change its fragments. */
    open fun canPopFragment(fragmentManager: FragmentManager, fragment: Fragment): Boolean =
        fragment.isAdded && !fragmentManager.isStateSaved

    protected fun show(fragment: Fragment, tag: String) {
        VKCLogger.d("[AuthRouter] open $tag")
        fragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }
}
