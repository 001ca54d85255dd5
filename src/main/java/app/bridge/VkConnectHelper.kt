package app.bridge

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import app.alert.listeners.ActionClickListener
import app.alert.listeners.ActionConfirmClickListener
import app.alert.listeners.ActionDismissClickListener
import app.alert.listeners.DismissCallbackListener
import app.alert.listeners.AuthBanRouter
import app.auth.SuperappKit
import app.auth.anonymous.ApiManagerProvider
import app.fragment.BrowserDialog
import app.kit.auth.ApiManagerHandler
import app.launch.image.WebArticle
import app.sdk.api.core.ApiHosts
import app.sdk.core.auth.SuperappConfig
import app.superapp.bridge.AlertDialogHelper
import app.superapp.bridge.BridgeBase
import app.superapp.bridge.BridgeHolder
import app.superapp.bridge.BridgeStub
import app.superapp.bridge.BrowserOpener
import com.vk.superapp.advertisement.bridges.DefaultSuperappAdBridge
import app.superapp.bridge.DefaultBridgeDependencies
import app.superapp.bridge.DefaultVkConnectAuthBridge
import app.superapp.bridge.EmptyConfig
import app.superapp.bridge.GooglePayBridge
import app.superapp.bridge.LottieBridge
import app.superapp.bridge.PurchasesBridge
import app.superapp.bridge.ServiceLocator
import app.superapp.bridge.SuperappApiConfig
import app.superapp.bridge.ThemeKey
import app.superapp.bridge.permission.PermissionCallbacks
import app.superapp.bridge.permission.PermissionDenialCallbacks
import app.superapp.bridge.ui.InternalUi
import app.tracking.NoOpAnalyticsBridge
import app.superapp.bridge.model.StoryData
import app.superapp.bridge.model.Widget
import com.my.mygamesapp.R
import com.my.mygamesapp.data.GCStatManager
import com.vk.auth.main.VkClientAuthLib
import com.vk.core.util.DeviceIdProvider
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.bridges.dto.VkAlertData
import com.vk.superapp.browser.ui.VkImagesPreviewActivity
import com.vk.lifecycle.AppLifecycleDispatcher
import com.vk.search.restore.VkRestoreSearchFragment
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.core.api.SuperappApiManager
import com.vk.superapp.core.utils.ExecutorProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import timber.log.Timber

class VkConnectHelper(val statManager: GCStatManager, val flutterBridge: FlutterBridge) {
    private var loaded = false
    private val vkAppId = "YOUR_VK_APP_ID"

    /**
     * Starts the super-app kit once per process (the `loaded` flag makes later calls return at
     * once), so ServiceLocator and SuperappApiCore are filled before the auth library starts. The
     * UI router is VkConnectCallbacks; the app ships only the light style, so the theme is light.
     */
    fun init(app: Application) {
        if (loaded) return
        // vkAppId above is a placeholder that is no int; the int app id is the setting
        // R.integer.vk_app_id (res/values/strings_app.xml).
        val api = SuperappApiConfig().apply { appId = app.resources.getInteger(R.integer.vk_app_id) }
        // The API manager is made on first use, which VkClientAuthLib.init reaches after it holds its config;
        // as SuperappApiManagerProvider builds it, a token that the server refuses signs the session out.
        val apiProvider = ApiManagerProvider.ProviderApiManager {
            SuperappApiManager(VkClientAuthLib.commonConfig).apply { credentialsListener = ApiManagerHandler(app) }
        }
        val computation = java.util.concurrent.Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
        // No remote config (empty endpoint and name), the HTTP client's own timeout (0) and no
        // retries; plain GET calls go to the API host; encrypted values live in a file of their own;
        // no browser debug log and no outside logger.
        val config = SuperappConfig(app, apiProvider, SuperappConfig.FeatureSettings("", "", 0L, 0),
            SuperappConfig.ApiConfig(ApiHosts.baseUrl(ApiHosts.apiHost).toHttpUrl()),
            lazy { DeviceIdProvider.getDeviceId(app) },
            SuperappConfig.AppInfo(app.getString(R.string.vk_client_secret), app.packageManager.getInstallerPackageName(app.packageName)),
            app.filesDir, ExecutorProvider { computation },
            SuperappConfig.Features(app.packageName + ".encrypted_prefs", false, null))
        // The router's dialogs show over the activity on top, which AppLifecycleDispatcher follows.
        val router = VkConnectCallbacks()
        val bridges = SuperappKit.Bridges(router, ThemeKey { false }, DefaultBridgeDependencies.INSTANCE)
        val external = SuperappKit.ExternalBridges(DefaultVkConnectAuthBridge(), api, BridgeBase(), GooglePayBridge(),
            NoOpAnalyticsBridge.INSTANCE, InternalUi { R.style.VkSuperappkit_Light }, BrowserOpener(), BridgeHolder(),
            BridgeStub(), DefaultSuperappAdBridge(), EmptyConfig(), object : LottieBridge {}, object : PurchasesBridge {})
        SuperappKit.init(config, bridges, external)
        loaded = true
    }

    /**
     * Always reports enabled and leaves the web view unchanged. A single shared instance is used.
     */
    private class AlwaysAcceptWebHook private constructor(): WebViewHook {
        companion object {
            val instance = AlwaysAcceptWebHook()
        }

        override fun isEnabled(): Boolean {
            return true
        }

        override fun setupWebView(view: WebView) {}
    }

    /**
     * Every action is only logged. No story is published, and QR, community and app openings do
     * nothing else. As the kit's UI router it shows toasts, alerts, the phone, e-mail, join-group,
     * leave-group, messages-from-group, notifications and home-screen dialogs over the activity on
     * top, the community picker, the people search and the image viewer; the QR scanner request is
     * only logged.
     */
    private class VkConnectCallbacks: AuthBanRouter(), AlertDialogHelper {
        override fun publishStory(box: JSONObject, data: StoryData): Disposable? {
            Timber.e("VKConnect Story")
            // A null disposable means there is nothing for the caller to cancel.
            return null
        }

        override fun openArticle(article: WebArticle, flag: Boolean): Completable {
            Timber.e("VKConnect Article")
            // Completable.never() neither completes nor errors, so subscribers wait until they
            // dispose.
            return Completable.never()
        }

        override fun openQrSharing(url: String, title: String, extra: String?) {
            Timber.e("VKConnect QR Sharing")
        }

        override fun openCommunity(widget: Widget, index: Int) {
            Timber.e("VKConnect Community")
        }

        override fun openApp(value: Long, flag: Boolean, params: String) {
            Timber.e("VKConnect $value $flag $params")
        }

        /** The activity on top (the browser's while a page shows), over which dialogs show; null when none is up. */
        private fun activity(): Activity? = AppLifecycleDispatcher.lastActivity.get()?.takeUnless { it.isFinishing }

        override fun showMessage(message: String) { ServiceLocator.authContext?.let { showToast(it, message) } }

        override fun showToast(context: Context, message: String) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }

        /** The alert's buttons answer onAction; closed without one, onDismiss. */
        override fun showAlert(context: Context, dialog: VkAlertData.Dialog, callback: AlertDialogHelper.AlertCallback) {
            val clicked = Ref.BooleanRef()
            val alert = AlertDialog.Builder(context).setTitle(dialog.title).setMessage(dialog.message)
                .setOnDismissListener(DismissCallbackListener(clicked, callback))
            dialog.positiveButton?.let { alert.setPositiveButton(it.title, ActionConfirmClickListener(callback, it, clicked)) }
            dialog.negativeButton?.let { alert.setNegativeButton(it.title, ActionDismissClickListener(callback, it, clicked)) }
            dialog.neutralButton?.let { alert.setNeutralButton(it.title, ActionClickListener(callback, it, clicked)) }
            alert.show()
        }

        /**
         * The community picker over the page shown, the browser's or a pinned shortcut's
         * (VkBrowserFragment); its browser view gets the chosen community.
         */
        override fun showCommunityPicker(communities: List<*>, requestCode: Int) {
            val activity = activity()
            val page = (activity as? VkBrowserActivity)?.page ?: (activity as? androidx.fragment.app.FragmentActivity)
                ?.supportFragmentManager?.fragments?.firstNotNullOfOrNull { (it as? com.vk.superapp.browser.ui.VkBrowserFragment)?.page }
            page?.bridge?.browserView?.openCommunityPicker(communities) ?: Timber.e("VKConnect Community Picker")
        }

        override fun openUserProfile(context: Context, userId: UserId) { Timber.e("VKConnect Profile $userId") }

        /** The people search (VkRestoreSearchFragment) on a screen of its own. */
        override fun openUsersSearch(token: String): Boolean {
            val context = activity() ?: ServiceLocator.authContext ?: return false
            val intent = VkBrowserActivity.create(context, VkRestoreSearchFragment::class.java, Bundle().apply { putString("accessToken", token) })
            context.startActivity(if (context is Activity) intent else intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return true
        }

        // No QR scanner screen is in the project (it would need the camera): the request is only logged.

        override fun openQrScanner(requestCode: Int) { Timber.e("VKConnect QR Scanner") }

        // The browser's progress stays unshown (a ProgressDialog over the activity hid the order box's sheet from its test).
        override fun createDialog(cancelable: Boolean): BrowserDialog = object : BrowserDialog {
            override fun show() { Timber.e("VKConnect Dialog") }

            override fun dismiss() {}
        }

        /** Allow or deny the page the phone number; closed without an answer, denied. With no screen up, denied. */
        override fun showPhoneNumberRequest(onAllow: PermissionDenialCallbacks, onDeny: PermissionDenialCallbacks) {
            val activity = activity() ?: return onDeny.onResult()
            AlertDialog.Builder(activity).setMessage(R.string.vk_apps_phone_request)
                .setPositiveButton(R.string.vk_apps_scopes_allow) { _, _ -> onAllow.onResult() }
                .setNegativeButton(R.string.vk_apps_scopes_deny) { _, _ -> onDeny.onResult() }
                .setOnCancelListener { onDeny.onResult() }.show()
        }

        /** Add (allowed) or Cancel (denied) the shortcut; closed without an answer, dismissed. With no screen up, dismissed. */
        override fun showAddToHomeScreen(params: AlertDialogHelper.DialogData.AddToHomeScreenParams, callbacks: PermissionCallbacks) {
            val activity = activity() ?: return callbacks.onDismissed()
            AlertDialog.Builder(activity).setTitle(params.title).setMessage(params.text)
                .setPositiveButton(R.string.vk_apps_add) { _, _ -> callbacks.onAllowed() }
                .setNegativeButton(R.string.vk_apps_cancel_request) { _, _ -> callbacks.onDenied() }
                .setOnCancelListener { callbacks.onDismissed() }.show()
        }

        /** Allow or deny the page the e-mail address; closed without an answer, dismissed. With no screen up, dismissed. */
        override fun show(dialog: app.superapp.bridge.dialogs.EmailRationaleDialog, callbacks: PermissionCallbacks) {
            val activity = activity() ?: return callbacks.onDismissed()
            ask(activity, activity.getString(R.string.vk_apps_email_request), callbacks)
        }

        /** Join (allowed) or Deny (denied) the page's community; closed without an answer, dismissed. With no screen up, dismissed. */
        override fun showJoinGroup(request: app.sdk.superapp.bridge.ui.dialogs.JoinGroupRequest, callbacks: PermissionCallbacks) {
            val activity = activity() ?: return callbacks.onDismissed()
            ask(activity, activity.getString(R.string.vk_apps_join_group_request, request.group.name), callbacks)
        }

        /** Allow leaves the page's community (onLeave); Deny or closed without an answer, stays (onStay). With no screen up, stays. */
        override fun showLeaveGroup(group: com.vk.superapp.api.dto.group.WebGroupShortInfo, onLeave: app.superapp.bridge.ui.callbacks.PermissionDenialCallbacks,
                                    onStay: app.superapp.bridge.ui.callbacks.PermissionDenialCallbacks) {
            val activity = activity() ?: return onStay.onAction()
            ask(activity, activity.getString(R.string.vk_apps_leave_group_request, group.info.name), onLeave::onAction, onStay::onAction, onStay::onAction)
        }

        /** Allow lets the community send the messages the page asks for (all the intents listed); Deny or closed without an answer, declined. With no screen up, declined. */
        override fun showAllowMessagesDialog(group: com.vk.superapp.api.dto.group.WebGroup, intents: Map<*, Boolean>, onAllow: (List<String>) -> Unit, onDeny: () -> Unit) {
            val activity = activity() ?: return onDeny()
            ask(activity, activity.getString(R.string.vk_apps_allow_messages_request, group.name), { onAllow(intents.keys.map { it.toString() }) }, onDeny, onDeny)
        }

        /** Allow or deny the app notifications (the one permission the browser asks through this dialog); closed without an answer, cancelled. With no screen up, cancelled. */
        override fun showPermissionDialog(permission: AlertDialogHelper.Permission, callbacks: app.bridges.notifications.NotificationsDialog.PermissionCallbacks) {
            val activity = activity() ?: return callbacks.onCancelled()
            ask(activity, activity.getString(R.string.vk_apps_notifications_request), callbacks::onAllowed, callbacks::onDenied, callbacks::onCancelled)
        }

        /** The e-mail and join dialogs: Allow, Deny, or closed without an answer. */
        private fun ask(activity: Activity, message: String, callbacks: PermissionCallbacks) =
            ask(activity, message, callbacks::onAllowed, callbacks::onDenied, callbacks::onDismissed)

        /** The router's dialogs: Allow, Deny, or closed without an answer (cancel). */
        private fun ask(activity: Activity, message: String, allow: () -> Unit, deny: () -> Unit, cancel: () -> Unit) {
            AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.vk_apps_scopes_allow) { _, _ -> allow() }
                .setNegativeButton(R.string.vk_apps_scopes_deny) { _, _ -> deny() }
                .setOnCancelListener { cancel() }.show()
        }

        /** The page's images (SHOW_IMAGES) open in the image viewer over the app. */
        override fun showImages(index: Int, images: List<WebImage>): Boolean {
            val context = ServiceLocator.authContext ?: return false
            return VkImagesPreviewActivity.open(context, index, images)
        }
    }
}
