/*
 * Shows the fast-login screen in a bottom sheet. The Builder writes fourteen keyed options into
 * the fragment's arguments. show() returns a sheet already under the tag, or else builds and shows
 * a new one. onViewCreated reads the arguments back, applies the sheet options to the dialog's
 * behavior and copies the rest onto the presenter of the VkFastLoginView it finds in the view
 * tree. Dismissing the sheet while its activity stays reports a cancel to every AuthLib callback.
 */
package com.vk.auth.ui.fastlogin

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.VkOAuthService

/**
 * Bottom sheet holding the fast-login screen. [Builder] puts the sheet's options into its
 * arguments; they are handed to the screen's presenter when the view is created. Subclasses may
 * use their own layout, which must hold a [VkFastLoginView].
 */
open class VkFastLoginBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Both are set in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var loginView: VkFastLoginView

    /** The layout of the sheet; 0 builds the toolbar and the fast-login view in code. */
    open fun getLayoutId(): Int = 0

    /** The sheet's theme; 0 keeps the default bottom-sheet theme. */
    open fun getThemeResId(): Int = 0

    /**
     * When getThemeResId returns 0, super.getTheme() is used; any other id is used as it is.
     */
    override fun getTheme(): Int = getThemeResId().takeIf { it != 0 } ?: super.getTheme()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(layoutId, container, false)
        }
        val context = requireContext()
        // Default layout: a vertical column with the Toolbar as child 0 and the VkFastLoginView as
        // child 1; findChild later finds each by type.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Toolbar(context))
            addView(VkFastLoginView(context))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A layout without a Toolbar gets a detached one, so the lateinit field is always set; a
        // missing VkFastLoginView throws instead, because the presenter lives on that view.
        toolbar = findChild(view, Toolbar::class.java) ?: Toolbar(requireContext())
        loginView = findChild(view, VkFastLoginView::class.java)
            ?: throw IllegalStateException("The fast-login sheet layout has no VkFastLoginView")
        // Throws IllegalStateException for a fragment made without Builder.build(), which is what
        // sets the arguments.
        val args = requireArguments()
        applySheetOptions(view, args)
        val presenter = loginView.presenter
        // The service is copied only when the flag is set; with the flag off, the presenter keeps
        // its current value even if info was given. A null info gives a null service.
        if (args.getBoolean(KEY_SECONDARY_AUTH)) {
            presenter.secondaryAuthService = (args.getSerializable(KEY_SECONDARY_AUTH_INFO) as VkSecondaryAuthInfo?)?.service
        }
        presenter.preFillCountry = args.getParcelable(KEY_PREFILL_COUNTRY)
        presenter.preFillPhoneWithoutCode = args.getString(KEY_PREFILL_PHONE)
        // Services are stored as enum names; valueOf turns them back and throws
        // IllegalArgumentException for a name that VkOAuthService does not have. A missing list
        // gives no services.
        presenter.externalServices = args.getStringArrayList(KEY_LOGIN_SERVICES).orEmpty().map { VkOAuthService.valueOf(it) }
        presenter.isEmailAvailable = args.getBoolean(KEY_EMAIL_AVAILABLE)
        presenter.loginSource = args.getString(KEY_LOGIN_SOURCE)
        presenter.validationSid = args.getString(KEY_VALIDATION_SID)
        presenter.authMetaInfo = args.getParcelable(KEY_AUTH_META_INFO)
        // A true removeVkcLogo gives NO_LOGO; false or a missing key gives VKC_LOGO.
        presenter.toolbarMode = if (args.getBoolean(KEY_REMOVE_LOGO)) {
            VkFastLoginContract.ToolbarMode.NO_LOGO
        } else {
            VkFastLoginContract.ToolbarMode.VKC_LOGO
        }
        // The end of a migration goes to markMigrationCompleted, which subclasses may override.
        // "Another way" closes the sheet, and that dismissal then runs onDismiss.
        loginView.setCallback(object : VkFastLoginView.Callback {
            override fun onMigrationCompleted() = markMigrationCompleted()

            override fun onUseAnotherWay() = dismiss()
        })
    }

    /** Applies the Builder's sheet options: cancelable, draggable, and opened expanded at full height. */
    private fun applySheetOptions(view: View, args: Bundle) {
        // Missing keys default to true for both cancelable and draggable, the same as the Builder
        // defaults.
        isCancelable = args.getBoolean(KEY_CANCELABLE, true)
        // If the dialog is not a BottomSheetDialog, only cancelability is applied; dragging and
        // full height are skipped.
        val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
        behavior.isDraggable = args.getBoolean(KEY_DRAGGABLE, true)
        if (args.getBoolean(KEY_FULL_HEIGHT)) {
            // The root is made at least as tall as the display in pixels. Skipping the collapsed
            // state makes a downward drag hide the sheet, and the sheet opens expanded.
            view.minimumHeight = resources.displayMetrics.heightPixels
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Closes the sheet; subclasses that remember finished migrations override it. */
    open fun markMigrationCompleted() {
        dismiss()
    }

    open fun onBackPressed() {
        dismiss()
    }

    /**
     * The user's closing of the sheet (back, "another way") ends the auth flow as a cancel, so the
     * host that waits for its end (GCVKActivity) closes; not when the host itself is ending.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val host = activity
        // No cancel is reported once the fragment has no activity, or while the activity finishes
        // or is recreated for a configuration change such as rotation.
        if (host != null && !host.isFinishing && !host.isChangingConfigurations) {
            AuthLib.forEachCallback { it.onCancel() }
        }
    }

    /**
     * Depth-first search in child order: the view itself first, then each child subtree in turn;
     * returns the first match, or null when nothing matches.
     */
    private fun <T : View> findChild(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) {
            return type.cast(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findChild(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }

    /** Options of a fast-login sheet; [show] opens it unless one is already shown under the tag. */
    open class Builder {
        @JvmField var secondaryAuthInfo: VkSecondaryAuthInfo? = null
        @JvmField var preFillCountry: Country? = null
        @JvmField var preFillPhoneWithoutCode: String? = null
        @JvmField var loginServices: List<VkOAuthService> = emptyList()
        @JvmField var isEmailAvailable = false
        @JvmField var loginSource: String? = null
        @JvmField var isSecondaryAuth = false
        @JvmField var isAlternativeAuth = false
        @JvmField var validationSid: String? = null
        @JvmField var authMetaInfo: VkAuthMetaInfo? = null
        @JvmField var removeVkcLogo = false
        @JvmField var isCancelable = true
        @JvmField var isDraggable = true
        @JvmField var isFullHeight = false

        open fun show(fm: FragmentManager, tag: String?): VkFastLoginBottomSheetFragment? {
            // A sheet already under the tag is returned unchanged, and this Builder's options are
            // not applied to it.
            findFragment(fm, tag)?.let { return it }
            return build().also { it.show(fm, tag) }
        }

        open fun build(): VkFastLoginBottomSheetFragment =
            newFragment().apply { arguments = createArguments(0) }

        /** The arguments of the sheet; offset is the number of entries a subclass adds. */
        open fun createArguments(offset: Int): Bundle = Bundle(14 + offset).apply {
            putSerializable(KEY_SECONDARY_AUTH_INFO, secondaryAuthInfo)
            putParcelable(KEY_PREFILL_COUNTRY, preFillCountry)
            putString(KEY_PREFILL_PHONE, preFillPhoneWithoutCode)
            putStringArrayList(KEY_LOGIN_SERVICES, ArrayList(loginServices.map { it.name }))
            putBoolean(KEY_EMAIL_AVAILABLE, isEmailAvailable)
            putString(KEY_LOGIN_SOURCE, loginSource)
            putBoolean(KEY_SECONDARY_AUTH, isSecondaryAuth)
            putBoolean(KEY_ALTERNATIVE_AUTH, isAlternativeAuth)
            putString(KEY_VALIDATION_SID, validationSid)
            putParcelable(KEY_AUTH_META_INFO, authMetaInfo)
            putBoolean(KEY_REMOVE_LOGO, removeVkcLogo)
            putBoolean(KEY_CANCELABLE, isCancelable)
            putBoolean(KEY_DRAGGABLE, isDraggable)
            putBoolean(KEY_FULL_HEIGHT, isFullHeight)
        }

        open fun newFragment(): VkFastLoginBottomSheetFragment = VkFastLoginBottomSheetFragment()

        /**
         * Only a VkFastLoginBottomSheetFragment matches; any other fragment under the tag gives
         * null, so show() builds and shows a new sheet with the same tag.
         */
        open fun findFragment(fm: FragmentManager, tag: String?): VkFastLoginBottomSheetFragment? =
            fm.findFragmentByTag(tag) as? VkFastLoginBottomSheetFragment
    }

    /**
     * Each key is written in createArguments and read in onViewCreated or applySheetOptions, so
     * renaming a key here changes both sides.
     */
    private companion object {
        const val KEY_SECONDARY_AUTH_INFO = "secondaryAuthInfo"
        const val KEY_PREFILL_COUNTRY = "preFillCountry"
        const val KEY_PREFILL_PHONE = "preFillPhoneWithoutCode"
        const val KEY_LOGIN_SERVICES = "loginServices"
        const val KEY_EMAIL_AVAILABLE = "isEmailAvailable"
        const val KEY_LOGIN_SOURCE = "loginSource"
        const val KEY_SECONDARY_AUTH = "isSecondaryAuth"
        const val KEY_ALTERNATIVE_AUTH = "isAlternativeAuth"
        const val KEY_VALIDATION_SID = "validationSid"
        const val KEY_AUTH_META_INFO = "authMetaInfo"
        const val KEY_REMOVE_LOGO = "removeVkcLogo"
        const val KEY_CANCELABLE = "isCancelable"
        const val KEY_DRAGGABLE = "isDraggable"
        const val KEY_FULL_HEIGHT = "isFullHeight"
    }
}
