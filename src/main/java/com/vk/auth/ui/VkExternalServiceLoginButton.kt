/*
 * Implements a padded login button made of an icon, a label and a progress wheel, all inflated
 * from one layout. The two flags onlyImage and loading together select one of four arrangements in
 * updateLayout. Each setter reruns that layout only when its value actually changes. Callers fill
 * in the content through setIcon and setText.
 */
package com.vk.auth.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.my.mygamesapp.R
import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.utils.AuthUtils
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import app.sheet.ThemeWrapper

/**
 * The context passes through ThemeWrapper before reaching FrameLayout, so inflation and styling
 * below use the wrapped context.
 */
internal class VkExternalServiceLoginButton @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(ThemeWrapper.wrapWithTheme(ctx), attrs, defStyleAttr) {
    private val icon: ImageView
    private val textView: TextView
    private val progress: ProgressWheel

    /**
     * When true, the label is hidden and the icon is centered unless loading also holds; assigning
     * the same value again skips the relayout.
     */
    var onlyImage: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateLayout()
        }

    /**
     * While true, the button is not clickable and the progress wheel is shown.
     */
    var loading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateLayout()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.vk_external_service_login_layout, this, true)
        icon = findViewById(R.id.external_service_login_icon)
        textView = findViewById(R.id.external_service_login_text)
        progress = findViewById(R.id.external_service_login_progress)
        setPadding(PADDING, PADDING, PADDING, PADDING)
        setBackgroundResource(R.drawable.vk_bg_external_service)

        onlyImage = false
        loading = false
    }

    // Shows the icon, text and progress according to the loading and image-only states
    private fun updateLayout() {
        // The gravity changes below mutate the icon's existing layout params object in place
        // instead of assigning a new one.
        val params = icon.layoutParams as FrameLayout.LayoutParams
        // Loading with image only leaves just the progress wheel visible; this branch leaves
        // gravity as it was last set.
        if (loading && onlyImage) {
            icon.setGone()
            textView.setGone()
            progress.setVisible()
            isClickable = false
        } else if (loading && !onlyImage) {
            icon.setVisible()
            textView.setGone()
            progress.setVisible()
            params.gravity = Gravity.START
            isClickable = false
        } else if (!loading && onlyImage) {
            icon.setVisible()
            textView.setGone()
            progress.setGone()
            params.gravity = Gravity.CENTER
            isClickable = true
        } else if (!loading && !onlyImage) {
            icon.setVisible()
            textView.setVisible()
            progress.setGone()
            params.gravity = Gravity.START
            isClickable = true
        }
    }

    fun getTextColor(): ColorStateList {
        return textView.textColors
    }

    fun setIcon(icon: Drawable?) {
        this.icon.setImageDrawable(icon)
    }

    fun setText(text: String?) {
        this.textView.text = text
    }

    private companion object {
        /**
         * Computed once from 8 dp and shared by every button as padding on all four sides.
         */
        val PADDING = AuthUtils.dpToPx(8F)
    }
}
