/*
 * Hosts a fragment in an activity: the static starter stores the fragment class and arguments in
 * the intent, and openFragment later rebuilds that fragment from them and adds it.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Базовая активити-обёртка для фрагментов
 */
abstract class FragmentContainerActivity : AppCompatActivity() {
  companion object {
    @JvmStatic
    fun startFragmentForResult(
      fragment: Fragment,
      activityClass: Class<out FragmentContainerActivity>,
      fragmentClass: Class<out Fragment>,
      args: Bundle,
      requestCode: Int
    ) {
      val context = fragment.requireContext()
      val intent = Intent(context, activityClass)
        .putExtra("fragmentClass", fragmentClass)
        .putExtra("args", args)

      // Only a non-activity context needs NEW_TASK to start an activity.
      if (context.applicationContext === context) {
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
      }
      fragment.startActivityForResult(intent, requestCode)
    }
  }

  fun openFragment(fragmentContainerId: Int): Fragment {
    // The keys match those in startFragmentForResult.
    val fragmentClass = intent.getSerializableExtra("fragmentClass") as Class<out Fragment>
    val args: Bundle? = intent.getParcelableExtra("args")

    // The fragment class needs a public no-argument constructor.
    val fragment = fragmentClass.newInstance()
    fragment.arguments = args

    val fm = supportFragmentManager
    val ft = fm.beginTransaction()
    ft.add(fragmentContainerId, fragment, null)
    // commit is asynchronous, so the returned fragment may not be attached yet.
    ft.commit()

    return fragment
  }
}
