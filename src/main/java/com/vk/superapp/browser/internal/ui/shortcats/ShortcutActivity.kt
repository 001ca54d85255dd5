package com.vk.superapp.browser.internal.ui.shortcats

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.browser.icon.ShortcutAuthPresenter
import app.browser.icon.ShortcutClickListener
import app.browser.icon.ShortcutTarget
import app.browser.icon.ShortcutView
import com.my.mygamesapp.R

/**
 * Screen a pinned home-screen shortcut opens (see ShortcutPinner): it takes the mini app id from
 * the "app_id" extra and lets [ShortcutAuthPresenter] sign the user in if needed and open the app
 * in vk_miniapp_container_id. When that fails, [errorContainer] is shown with a retry button.
 */
class ShortcutActivity : AppCompatActivity(), ShortcutView {

    lateinit var presenter: ShortcutTarget

    lateinit var errorContainer: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vk_shortcut_activity)
        errorContainer = findViewById(R.id.error_view)
        findViewById<View>(R.id.retry_button).setOnClickListener(ShortcutClickListener(this))
        val shortcutPresenter = ShortcutAuthPresenter(this, intent.getLongExtra("app_id", 0L))
        presenter = shortcutPresenter
        // A browser fragment restored with the activity stays; ShortcutOpenConsumer adds one only
        // to an empty container.
        shortcutPresenter.openApp()
    }

    override fun onDestroy() {
        (presenter as ShortcutAuthPresenter).disposables.dispose()
        super.onDestroy()
    }
}
