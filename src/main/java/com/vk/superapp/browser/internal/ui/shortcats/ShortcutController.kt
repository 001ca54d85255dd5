/*
 * Runs the add-to-home-screen flow for one mini app. The dialog's allow path loads the app icon on
 * an io thread and hands it to ShortcutPinner, while deny and dismiss send an AddToHomeScreen
 * failure event through the browser presenter. addShortcutIfAvailable checks purchaseDialog,
 * subscription and launcher support before it fetches app info. showCompactDialog and the dialog
 * callbacks share dialogShowing and the one-shot dialogEnd, and only finishDialog runs dialogEnd.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import android.app.Activity
import app.ui.utils.LauncherUtils
import app.api.request.app.AddToMainScreenRequest
import app.kit.superapp.api.core.requests.apps.AppInfoRequest
import app.launch.model.AddToMainScreenSuggestion
import app.superapp.bridge.AlertDialogHelper
import app.superapp.bridge.ServiceLocator
import app.superapp.bridge.permission.PermissionCallbacks
import app.browser.callbacks.ShortcutActivityProvider
import app.bridge.events.BridgeResultFactory
import app.browser.view2.MiniAppView
import app.browser.view.BrowserPresenter
import app.browser.icon.IconLoader
import app.browser.icon.NoOpBooleanConsumer
import app.browser.icon.ShortcutChecker
import app.browser.icon.ShortcutClearAction
import app.browser.icon.ShortcutLifecycleConsumer
import app.browser.icon.ShortcutPinner
import app.browser.icon.ShortcutResultConsumer
import app.bridge.requests.TimeWindow
import app.screen.resolve.ApiRequest
import rentelix.response.AddToHomeScreenFailed
import com.my.mygamesapp.R
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.AppLifecycleEvent
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.js.bridge.events.EventNames
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import io.reactivex.rxjava3.schedulers.Schedulers

internal class ShortcutController(
    val view: ShortcutView,
    val presenter: MiniAppView.AppState,
    private val browser: BrowserPresenter
) {

    val disposables = TimeWindow()

    /**
     * When this is non-null, addShortcutIfAvailable returns early, and a non-null purchaseDialog
     * does the same.
     */
    var subscription: Disposable? = null

    var purchaseDialog: AddToMainScreenSuggestion? = null
    /**
     * Set while a compact dialog is open, and while it is set, further showCompactDialog calls
     * only invoke their onDismiss.
     */
    private var dialogShowing = false

    /** Runs once when the compact dialog ends, however it is closed. */
    private var dialogEnd: (() -> Unit)? = null

    var pageLoaded: Boolean = false
    var shortcutPending: Boolean = false
    var shortcutTitle: String? = null

    /** j: the random part of the last pinned shortcut's id ("web_app_<app id>_<j>"), set by ShortcutPinner. */
    @JvmField
    var j: String? = null

    /** b_3: the app's state, whose app info ShortcutPinner's stats event reads. */
    @JvmField
    val b_3: MiniAppView.AppState = presenter

    fun showCompactDialog(entryPoint: AppLifecycleEvent, onDismiss: (() -> Unit)?) {
        val doOnEnd = {
            dialogShowing = false
            onDismiss?.invoke()
        }
        val activity = (view as ShortcutActivityProvider).getActivity()
        if (activity != null && !dialogShowing) {
            // Stored, not run, so finishDialog fires it once from allow, deny or dismiss.
            dialogEnd = { doOnEnd() }
            dialogShowing = true
            showAddToHomeScreenDialog(activity)
            // Also sends AddToMainScreenRequest, whose result is discarded; errors are logged, and
            // the browser view's disposables own the subscription.
            val disposable = ApiRequest.toObservable(AddToMainScreenRequest(presenter.appId, entryPoint))
                .subscribe(NoOpBooleanConsumer.INSTANCE, WebLogger::e, Functions.EMPTY_ACTION)
            (view as ShortcutActivityProvider).browserView.disposables.add(disposable)
        } else {
            // With no activity or a dialog already open, onDismiss runs at once so the caller is
            // not left waiting.
            onDismiss?.invoke()
        }
    }

    fun showAddToHomeScreenDialog(activity: Activity) {
        val title = if (presenter.app.isGame) {
            activity.getString(R.string.vk_apps_add_game_to_home_screen_shortcut_title, presenter.app?.title)
        } else {
            activity.getString(R.string.vk_apps_add_app_to_home_screen_shortcut_title, presenter.app?.title)
        }

        val text = if (presenter.app.isGame) {
            activity.getString(R.string.vk_apps_add_game_to_home_screen_shortcut_subtitle)
        } else {
            activity.getString(R.string.vk_apps_add_app_to_home_screen_shortcut_subtitle)
        }

        val application = presenter.app
        // Screen.dp turns 72 dp into pixels, and a null app, icon, size or url leaves the URL
        // empty.
        val imageUrl = application?.icon?.getSize(Screen.dp(72))?.url.orEmpty()
        val params = AlertDialogHelper.DialogData.AddToHomeScreenParams(imageUrl, title, text)

        ServiceLocator.getDialogHelper().showAddToHomeScreen(
            params,
            object: PermissionCallbacks {
                override fun onAllowed() {
                    // The browser is held weakly, so this registration does not keep it from being
                    // garbage collected.
                    ShortcutSuccessReceiver.waiting = java.lang.ref.WeakReference(browser)
                    createShortcut()
                    // Finishes the dialog at once, and the icon load and pin started by
                    // createShortcut complete later.
                    finishDialog()
                }

                // Denying sends the same AddToHomeScreenFailed event as onDismissed, so the web app
                // cannot tell the two apart.
                override fun onDenied() { browser.sendRequest(EventNames.AddToHomeScreen, AddToHomeScreenFailed(null, BridgeResultFactory.INSTANCE.buildWebTextErrorResult(EventNames.AddToHomeScreen, browser, null), 1)); finishDialog() }

                override fun onDismissed() { browser.sendRequest(EventNames.AddToHomeScreen, AddToHomeScreenFailed(null, BridgeResultFactory.INSTANCE.buildWebTextErrorResult(EventNames.AddToHomeScreen, browser, null), 1)); finishDialog() }
            })
    }

    private fun finishDialog() {
        // Clearing dialogEnd before invoking it means a second callback finds null, so the end
        // action runs once.
        val end = dialogEnd
        dialogEnd = null
        end?.invoke()
    }

    fun canAddShortcut(): Boolean {
        // Returns false without an activity, when the launcher check fails, or when this app id
        // already has a pinned shortcut.
        val activity = (view as ShortcutActivityProvider).getActivity() ?: return false
        return LauncherUtils.isHomeLauncherSupported(activity)
                && !ShortcutChecker.INSTANCE.hasPinnedShortcut(activity, presenter.appId, null)
    }

    fun addShortcutIfAvailable() {
        if (purchaseDialog != null) return
        if (subscription != null) return
        if (!canAddShortcut()) return

        // doOnSubscribe runs ShortcutResultConsumer, and doFinally runs ShortcutClearAction on end
        // or disposal; ShortcutLifecycleConsumer gets the app info, and errors are only logged.
        AppInfoRequest(presenter.appId).toObservable()
            .doOnSubscribe(ShortcutResultConsumer(this))
            .doFinally(ShortcutClearAction(this))
            .subscribe(
                ShortcutLifecycleConsumer(this),
                WebLogger::e,
                Functions.EMPTY_ACTION)
    }

    private fun createShortcut() {
        val activity = (view as ShortcutActivityProvider).getActivity() ?: return
        val url = presenter.app

        (view as ShortcutActivityProvider).browserView.disposables.add(
            SingleDefer(IconLoader(url, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShortcutPinner(this, activity), WebLogger::e)
        )
    }

    /** e(): the action menu's "add to home screen": the same dialog as the page's call, over the page's activity. */
    fun e() {
        // Skips the dialogShowing check and sets no dialogEnd, so finishDialog runs nothing when
        // this dialog closes.
        val activity = (view as ShortcutActivityProvider).getActivity() ?: return
        showAddToHomeScreenDialog(activity)
    }

    /**
     * Has no members, and each use of view here casts it to ShortcutActivityProvider.
     */
    internal interface ShortcutView
}
