/*
 * Hosts an auth web page in a browser fragment, feeding it values from its arguments bundle and
 * routing its close result. The companion builds bundles for the blocked, login and restore pages,
 * and provideBridge reads the same keys back to override the bridge's auth info, credentials and
 * silent-update flag. createCloser either fires auth-success callbacks or prepares a login-screen
 * intent. It then runs the current closer on the UI thread and starts that intent.
 * FragmentLifecycle keeps the status bar and insets in step when the fragment is shown and
 * resumed.
 */
package com.vk.auth.vkui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.auth.phone.InsetsListener
import app.auth.phone.StatusBarController
import app.auth.phone.PassportUriBuilder
import app.superapp.bridge.ServiceLocator
import app.sdk.superapp.bridge.auth.AuthInfo
import app.superapp.util.appendEmptyPath
import app.browser.bridge.callbacks.ProvidedDataBridge
import app.browser.data.LoadResult
import app.ui.utils.KeyboardUtils
import com.vk.auth.main.AuthLib
import com.vk.auth.VkClientAuthActivity
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.utils.AuthUtils
import com.vk.core.extensions.startActivitySafely
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.utils.VkUiAppIds
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.utils.ThreadUtils

open class VkAuthBrowserFragment : VkBrowserFragment() {

    /**
     * The default close action just goes back. setCloser replaces it, and createCloser's lambda
     * calls whichever closer is current when it runs.
     */
    @JvmField
    var closer: (LoadResult) -> Unit = { activity?.onBackPressed() }

    /**
     * Lazy, so one controller is built on first use and shared by onViewCreated, onHiddenChanged
     * and onResume.
     */
    val fragmentLifeCycle by lazy { FragmentLifecycle(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout-stable and fullscreen flags below let content draw behind the system bars, so
        // insets go to InsetsListener with the shared controller.
        view.setOnApplyWindowInsetsListener(InsetsListener(fragmentLifeCycle, view))
        view.fitsSystemWindows = true
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        KeyboardUtils.hideKeyboard(view)
    }

    override fun provideBridge(): JsVkBrowserBridge {
        // Each lambda receives the bridge's own value and returns an override. The third returns
        // false whenever keepAlive is true; with keepAlive false or null arguments, input true
        // gives true.
        return ProvidedDataBridge(
            superappAnalytics,
            { original ->
                arguments?.getString("accessToken")?.let {
                    // An accessToken argument replaces the auth info with a default user id and an
                    // optional secret. Without it the original is kept.
                    AuthInfo(it, UserId.DEFAULT, arguments?.getString("secret"))
                } ?: original
            },
            {
                // Stored credentials win; a missing key or null arguments keeps the bridge's
                // value.
                arguments?.getParcelable<VkAuthCredentials>("authCredentials") ?: it
            },
            // Silent token updates are skipped while the screen is kept alive
            {
                (arguments?.getBoolean("keepAlive", false)?.not() ?: true) && it
            },
        )
    }

    override fun setCloser(closer: (LoadResult) -> Unit) {
        this.closer = closer
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // Status bar lightness follows the current view background each time the fragment
            // becomes visible; hiding changes nothing.
            fragmentLifeCycle.setStatusBarAppearance(
                isLight = AuthUtils.isLightBackground(
                    view
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Insets are refreshed on every resume through the shared controller.
        fragmentLifeCycle.updateInsets()
    }

    /**
     * The intent is built before the UI-thread hop, so requireContext runs on the calling thread
     * and throws if the fragment is detached.
     */
    override fun createCloser(): (LoadResult) -> Unit = { closeData ->
        val onMain: Pair<Context, Intent>? = when (closeData) {
            is LoadResult.FlagResult -> closeData.takeIf { it.success }?.let {
                // Only a successful FlagResult opens anything: a login activity with CLEAR_TOP,
                // SINGLE_TOP and openLoginPass. A failed one yields null.
                val context = requireContext()
                Pair(
                    context, Intent(context, VkClientAuthActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    ).putExtra("openLoginPass", true)
                )
            }

            is LoadResult.AuthSuccess -> {
                // AuthSuccess only notifies every registered callback and opens no screen.
                AuthLib.forEachCallback { it.onAuthSuccess(closeData.authResult) }
                null
            }

            else -> null
        }
        ThreadUtils.runOnUiThread {
            closer(closeData)
            // The closer runs before the intent is started from the captured context.
            onMain?.let { it.first.startActivitySafely(it.second) }
        }
    }

    class FragmentLifecycle(fragment: Fragment) : StatusBarController(fragment) {
        /**
         * Navigation bar lightness is left untouched.
         */
        override fun setLightNavigationBar(isLight: Boolean) = Unit
        override fun setStatusBarAppearance(isLight: Boolean) {
            super.setStatusBarAppearance(isLight)
            // After the base call, lightness is set again from the app theme: light unless the
            // theme is dark.
            setLightStatusBar(!ServiceLocator.getThemeKey().isDarkTheme())
        }
    }

    companion object {

        fun createBlockedArgs(banInfo: BanInfo): Bundle {
            // Builds an https URL on the static domain with the blocked app path and first_name,
            // empty when memberName is null. The token and secret stored below are what
            // provideBridge turns into AuthInfo.
            val blockedUrl = Uri.Builder()
                .scheme("https")
                .authority(VkClientAuthLib.staticDomain)
                .appendPath(VkUiAppIds.APP_ID_BLOCKED.path)
                .appendEmptyPath()
                .appendQueryParameter("first_name", banInfo.memberName ?: "")
                .build()
                .toString()
            val args = VkBrowserFragment.createArgs(blockedUrl)
            args.putString("accessToken", banInfo.accessToken)
            args.putString("secret", banInfo.secret)
            return args
        }

        fun createLoginArgs(
            accessToken: String?,
            authCredentials: VkAuthCredentials?,
            keepAlive: Boolean
        ): Bundle {
            // The login page also gets credentials and keepAlive, which provideBridge reads back.
            val redirectUrl =
                PassportUriBuilder.buildPassportUri(VkClientAuthLib.staticDomain, null, null, 0)
            val args = VkBrowserFragment.createArgs(redirectUrl)
            args.putString("accessToken", accessToken)
            args.putParcelable("authCredentials", authCredentials)
            args.putBoolean("keepAlive", keepAlive)
            return args
        }

        fun createRestoreArgs(accessToken: String?, restoreUrl: String?, login: String?): Bundle {
            val uriBuilder = Uri.Builder()
                .scheme("https")
                .authority(VkClientAuthLib.staticDomain)
                .appendPath("restore")
                .appendEmptyPath()
            // Each query parameter of restoreUrl is copied onto the restore URL, while its scheme,
            // host and path are dropped. A name repeated in restoreUrl is copied once with its
            // first value. An empty or null restoreUrl skips this.
            if (!TextUtils.isEmpty(restoreUrl)) {
                val parseUri = Uri.parse(restoreUrl)
                val paramNames = parseUri.queryParameterNames
                paramNames.forEach {
                    uriBuilder.appendQueryParameter(it, parseUri.getQueryParameter(it))
                }
            }
            // login is appended after the copied parameters, and only when non-empty.
            if (!TextUtils.isEmpty(login)) {
                uriBuilder.appendQueryParameter("login", login)
            }
            val uri = uriBuilder.build().toString()

            val args = VkBrowserFragment.createArgs(uri)
            // No secret or credentials are stored, so the bridge keeps its own credentials and
            // AuthInfo gets a null secret.
            args.putString("accessToken", accessToken)
            return args
        }
    }
}
