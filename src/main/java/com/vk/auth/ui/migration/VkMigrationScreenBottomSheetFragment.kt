/*
 * Shows a migration bottom sheet that reuses the fast-login sheet and its login view, with its own
 * layout, theme, title and close button. The nested Builder writes its settings into the
 * fragment's arguments, onCreate reads them back into fields, and onViewCreated applies them to
 * the views. When migration completes, a "migrationWasCompleted" flag is saved in the preferences
 * held by VkClientAuthLib.uiManager. Builder.show reads that flag, so after one completion later
 * calls show nothing unless force is set. A scroll listener keeps the top shadow in step with the
 * scroll position.
 */
package com.vk.auth.ui.migration

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import app.core.auth.silent.SilentAuthPreferences
import app.auth.migration.MigrationScrollListener
import app.ui.theme.ThemeUtils
import com.my.mygamesapp.R
import com.vk.api.sdk.VK
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import com.vk.auth.ui.fastlogin.VkFastLoginView

open class VkMigrationScreenBottomSheetFragment : VkFastLoginBottomSheetFragment {
    lateinit var titleView: TextView
    lateinit var shadow: ImageView
    lateinit var scrollView: NestedScrollView
    /**
     * Set only in the constructor and handed to the base class through getLayoutId.
     */
    private var layoutId: Int

    var phone: String? = null
    var name: String? = null
    var phoneMask: String? = null
    var isVkConnectLinked = true
    var title: String? = null
    var serviceName: String? = null

    constructor() {
        layoutId = R.layout.vk_migration_bottomsheet_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phone = arguments?.getString("phone")
        name = arguments?.getString("name")
        phoneMask = arguments?.getString("phoneMask")
        // If there are no arguments this becomes false, replacing the true initializer; the
        // Builder stores VK.isLoggedIn() under this key.
        isVkConnectLinked = arguments?.getBoolean("isVkConnectLinked", false) ?: false
        title = arguments?.getString("title")
        serviceName = arguments?.getString("serviceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.toolbar)
        titleView = view.findViewById(R.id.title)
        shadow = view.findViewById(R.id.migration_shadow)
        scrollView = view.findViewById(R.id.migration_scroll_view)

        val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.vk_icon_cancel_24)
        drawable?.apply {
            // Mutating first gives this drawable its own state, so the tint does not spread to
            // other users of the same icon resource.
            mutate()
            setTint(ThemeUtils.getThemeColor(requireContext(), R.attr.vk_icon_outline_medium))
        }
        toolbar.navigationIcon = drawable
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // A service name from the Builder stands in for the app name; a title from it replaces the text.
        val appName = serviceName ?: VkClientAuthLib.config.authUiManager.uiInfo.appName
        titleView.text = title ?: getString(R.string.vk_connect_migration_title_vkid, appName)

        // The Builder stores null for "phone", so a sheet made by it skips this and shows no
        // provided user.
        this.phone?.let {
            loginView.setProvidedUser(
                phone = it,
                name = name,
                phoneMask = phoneMask
            )
        }

        // True when VK was logged in at the time the arguments were built.
        if (isVkConnectLinked) {
            loginView.setNoNeedData(null)
        }
        loginView.setCallback(
            object : VkFastLoginView.Callback {
                override fun onSkip() {
                }

                override fun onMigrationCompleted() {
                    markMigrationCompleted()
                }
            }
        )

        // The shadow is shown only while the content is scrolled away from the top
        if (!scrollView.canScrollVertically(-1)) {
            shadow.visibility = View.GONE
        } else {
            shadow.visibility = View.VISIBLE
        }
        // The listener keeps updating the shadow as the user scrolls; the if above only sets the
        // state before any scroll happens.
        scrollView.setOnScrollChangeListener(MigrationScrollListener(this))
    }

    override fun onDestroyView() {
        // The cast picks NestedScrollView's overload, so the listener set above is the one
        // removed, before the base class tears down the view.
        scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onDestroyView()
    }

    override fun getLayoutId(): Int =
        layoutId

    override fun getThemeResId(): Int {
        return R.style.VkMigrationScreenBottomSheetTheme
    }

    override fun markMigrationCompleted() {
        (VkClientAuthLib.uiManager as SilentAuthPreferences).preferences.edit()
            .putBoolean("migrationWasCompleted", true).apply()
        super.markMigrationCompleted()
    }

    open class Builder : VkFastLoginBottomSheetFragment.Builder() {
        var force = false
        var title: String? = null
        @JvmField var serviceName: String? = null

        override fun show(fm: FragmentManager, tag: String?): VkFastLoginBottomSheetFragment? {
            // Returns null and shows nothing once migration is recorded, unless force is true.
            return if (!force && (VkClientAuthLib.uiManager as SilentAuthPreferences).preferences
                    .getBoolean("migrationWasCompleted", false)) {
                null
            } else {
                super.show(fm, tag) as VkMigrationScreenBottomSheetFragment
            }
        }

        override fun build(): VkFastLoginBottomSheetFragment {
            return super.build() as VkMigrationScreenBottomSheetFragment
        }

        override fun createArguments(offset: Int): Bundle {
            // The offset passed up is 6 more than given; this override adds six entries of its
            // own.
            return super.createArguments(offset + 6).apply {
                putBoolean("isVkConnectLinked", VK.isLoggedIn())
                // These run after the base arguments are built, so any phone, name or mask stored
                // there is replaced with null.
                putString("phone", null)
                putString("name", null)
                putString("phoneMask", null)
                putString("title", title)
                putString("serviceName", serviceName)
            }
        }

        override fun newFragment(): VkFastLoginBottomSheetFragment =
            VkMigrationScreenBottomSheetFragment()

        override fun findFragment(fm: FragmentManager, tag: String?): VkFastLoginBottomSheetFragment? =
            fm.findFragmentByTag(tag) as? VkMigrationScreenBottomSheetFragment
    }

}
