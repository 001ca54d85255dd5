/*
 * Shows the VK fast-login bottom sheet and keeps ActivityCallbacks registered with VkClientAuthLib
 * from onCreate until onDestroy, after storing this activity on it.
 */
package com.my.mygamesapp

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.my.mygamesapp.data.VKConnectManager
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class GCVKActivity : FragmentActivity() {

    @Inject lateinit var vkConnectManager: VKConnectManager
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("creating")
        // Injection runs before super.onCreate so the fields are set before any restored fragment
        // attaches.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gc_vk)
        Timber.d("created")

        val fm = supportFragmentManager
        // After recreation the fragment manager restores the tagged sheet itself, so this check
        // stops a second sheet from being shown.
        if (fm.findFragmentByTag("VKCMainLogin") == null) {
            VkFastLoginBottomSheetFragment.Builder().show(fm, "VKCMainLogin")
        }

        ActivityCallbacks.activity = this
        VkClientAuthLib.addCallback(ActivityCallbacks)
    }

    override fun onDestroy() {
        super.onDestroy()

        VkClientAuthLib.removeCallback(ActivityCallbacks)
    }
}
