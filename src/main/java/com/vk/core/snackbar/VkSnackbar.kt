package com.vk.core.snackbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.DrawableCompat
import app.superapp.bridge.ThemeKey
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.vk.core.extensions.findActivity
import core.snackbar.SnackbarManager

/**
 * A short message at the bottom of the screen with an optional tinted icon before the text,
 * shown on material's Snackbar over the content of the context's activity.
 */
class VkSnackbar private constructor(private val snackbar: Snackbar) {

    /** Why a shown snackbar went away. */
    enum class HideReason {
        Timeout
    }

    /** Puts the snackbar on screen; material slides it in. SnackbarManager calls this in turn. */
    fun showAnimatedImpl() {
        snackbar.show()
    }

    /** Takes the snackbar off screen; SnackbarManager is then told and shows the next one. */
    fun dismiss(reason: HideReason) {
        snackbar.dismiss()
    }

    /**
     * Collects the text and icon, then shows them. The context should be themed already (the
     * theme key names the host's theme the context was wrapped with).
     */
    class Builder(private val context: Context, private val themeKey: ThemeKey?) {
        private var text: CharSequence? = null
        private var icon: Drawable? = null
        @ColorInt
        private var iconTint: Int? = null

        fun setText(@StringRes text: Int): Builder {
            this.text = context.getString(text)
            return this
        }

        /** A null drawable shows no icon. */
        fun setIcon(icon: Drawable?): Builder {
            this.icon = icon
            return this
        }

        fun setIconTint(@ColorInt color: Int): Builder {
            iconTint = color
            return this
        }

        /**
         * Shows the snackbar over the activity's content view for DURATION_MS, after the one
         * SnackbarManager shows now. Throws IllegalStateException when the context belongs to no
         * activity.
         */
        fun show(): VkSnackbar {
            val activity = context.findActivity()
                ?: throw IllegalStateException("VkSnackbar needs an activity context, got $context")
            val parent = activity.findViewById<View>(android.R.id.content)
            val snackbar = Snackbar.make(parent, text ?: "", Snackbar.LENGTH_INDEFINITE)
            icon?.let { drawable ->
                val tinted = DrawableCompat.wrap(drawable.mutate())
                iconTint?.let { DrawableCompat.setTint(tinted, it) }
                val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(tinted, null, null, null)
                textView.compoundDrawablePadding = textView.resources.getDimensionPixelSize(com.google.android.material.R.dimen.design_snackbar_padding_horizontal)
            }
            val vkSnackbar = VkSnackbar(snackbar)
            snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    SnackbarManager.onDismissed(vkSnackbar)
                }
            })
            SnackbarManager.show(vkSnackbar, DURATION_MS)
            return vkSnackbar
        }
    }

    private companion object {
        /** How long a snackbar stays on screen, like material's LENGTH_LONG. */
        const val DURATION_MS = 2750L
    }
}
