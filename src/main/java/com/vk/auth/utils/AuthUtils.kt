package com.vk.auth.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.graphics.ColorUtils
import app.ui.utils.KeyboardUtils

object AuthUtils {

    private val handler = lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Uses the system density rather than a context's and rounds down: 1.5 dp at density 2.75 is
     * 4.125, giving 4.
     */
    fun dpToPx(dp: Float): Int = Math.floor((dp * Resources.getSystem().displayMetrics.density).toDouble()).toInt()

    fun showKeyboardOnFocus(view: View) {
        view.requestFocus()
        // The keyboard is shown only once the window has focus; until then it waits for focus.
        if (view.hasWindowFocus()) {
            KeyboardUtils.showKeyboard(view)
        } else {
            view.viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {

                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        KeyboardUtils.showKeyboard(view)
                        // The listener removes itself on the first focus gain, so the keyboard is
                        // shown once, and a focus loss leaves it waiting.
                        view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            })
        }
    }

    @JvmStatic
    fun hideKeyboard(context: Context) = KeyboardUtils.hideKeyboard(context)

    fun isLightBackground(view: View?): Boolean {
        val background = (view?.background as? ColorDrawable)?.color
        // A null view, or a background that is not a ColorDrawable, yields true.
        return if (background == null) true else ColorUtils.calculateLuminance(background) >= 0.5
    }

    fun setLightStatusBar(window: Window, isLight: Boolean) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; below that the flags are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            decorView.systemUiVisibility = if (isLight) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /** This object, under the short name its Java callers read (`AuthUtils.a_4`). */
    @JvmField
    val a_4: AuthUtils = this

    /** Focuses the field and shows the keyboard for it (showKeyboardOnFocus), under the short name its Java callers use. */
    @JvmStatic
    fun e(view: View) = showKeyboardOnFocus(view)

    /** Hides the keyboard (hideKeyboard), under the short name its Java callers use. */
    @JvmStatic
    fun b(context: Context) = hideKeyboard(context)

}
