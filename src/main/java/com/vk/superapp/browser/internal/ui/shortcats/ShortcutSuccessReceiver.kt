package com.vk.superapp.browser.internal.ui.shortcats

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.browser.view.BrowserPresenter
import com.vk.superapp.js.bridge.events.EventNames
import rentelix.response.AddToHomeScreenResult
import java.lang.ref.WeakReference

/**
 * Receives the launcher's word that the shortcut ShortcutPinner asked for is pinned (its
 * IntentSender) and answers the page that asked: AddToHomeScreenResult {"result":true} with the
 * page's request_id. A page that is gone by then gets nothing.
 */
class ShortcutSuccessReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val page = waiting?.get() ?: return
        waiting = null
        page.sendResult(EventNames.AddToHomeScreen, AddToHomeScreenResult(null, AddToHomeScreenResult.Data(true, null), 1))
    }

    companion object {
        /** The page whose user allowed the shortcut, until the launcher answers. */
        @JvmStatic
        var waiting: WeakReference<BrowserPresenter>? = null
    }
}
