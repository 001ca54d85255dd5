/*
 * Lays out a vertical block with a header and a row of login buttons, one for each service that
 * VkOAuthServiceInfo.fromService maps to a non-null entry. setOAuthServices rebuilds the row:
 * several services get icon-only buttons and no top margin, while a single service gets a labeled
 * button with a top margin. Both setVisibility and setOAuthServices call updateVisibility, which
 * keeps the header and the view's own visibility in step. setEnabled pushes its value to every
 * button.
 */
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.my.mygamesapp.R
import com.vk.auth.oauth.VkOAuthService
import com.vk.core.extensions.setGone
import com.vk.core.util.Screen
import app.sheet.ThemeWrapper
import sdk.vk.auth.ui.VkOAuthServiceClickListener
import sdk.vk.auth.res.VkOAuthContainerStyleable

class VkOAuthContainerView @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(ThemeWrapper.wrapWithTheme(ctx), attrs, defStyleAttr) {

    private val header: TextView
    private val container: LinearLayout
    private val containerParams: ViewGroup.MarginLayoutParams

    /**
     * Holds the mapped list, which updateVisibility reads again on every setVisibility call.
     */
    private var services: List<VkOAuthServiceInfo>? = null
    internal var serviceClickListener: ((VkOAuthService) -> Unit)? = null

    init {
        orientation = VERTICAL

        LayoutInflater.from(context).inflate(R.layout.vk_auth_oauth_container_layout, this, true)
        header = findViewById(R.id.oauth_container_layout_header)
        container = findViewById(R.id.oauth_container_layout_container)
        containerParams = container.layoutParams as ViewGroup.MarginLayoutParams

        // The header text comes from styleable index 0, or a default string if that is absent; the
        // typed array is recycled in finally even if reading throws.
        val ta = context.obtainStyledAttributes(attrs, VkOAuthContainerStyleable.styleable, defStyleAttr, 0)
        val title = try {
            ta.getString(0)
                    ?: run { context.getString(R.string.vk_connect_exteranl_login_header) }
        } finally {
            ta.recycle()
        }
        header.text = title
    }

    // Hides the view when there is nothing to show; the header is shown only for several services
    private fun updateVisibility(services: List<VkOAuthServiceInfo>?) {
        // A missing or empty list, or a view already gone, ends here; the inner check only hides
        // the view when it is not already hidden.
        if (services == null || services.isEmpty() || visibility == GONE) {
            if (visibility != GONE) setGone()
        } else {
            if (services.size > 1) {
                header.visibility = visibility
            } else {
                header.setGone()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        container.isEnabled = enabled
        // Android does not pass the enabled state down to children, so each button is set by hand.
        for (i in 0 until container.childCount) {
            container.getChildAt(i).isEnabled = enabled
        }
    }

    fun setOAuthServiceClickListener(listener: ((VkOAuthService) -> Unit)?) {
        serviceClickListener = listener
    }

    fun setOAuthServices(services: List<VkOAuthService>?) {
        this.services = services?.mapNotNull { VkOAuthServiceInfo.fromService(it) }

        val safeServices = this.services
        // For a null or empty result the old buttons stay in the container, and updateVisibility
        // then hides the whole view.
        if (safeServices != null && safeServices.isNotEmpty()) {
            container.removeAllViews()

            val onlyImage: Boolean
            if (safeServices.size > 1) {
                onlyImage = true
                containerParams.topMargin = 0
            } else {
                onlyImage = false
                containerParams.topMargin = topSpacing
            }

            safeServices.forEachIndexed { i, serviceInfo ->
                val lSpace = if (i != 0) buttonSpacing else 0
                val rSpace = if (i != safeServices.lastIndex) buttonSpacing else 0
                val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
                params.leftMargin = lSpace
                params.rightMargin = rSpace
                val button = VkExternalServiceLoginButton(context).apply {
                    setIcon(serviceInfo.c(context))
                    setText(serviceInfo.d(context))
                    this.onlyImage = onlyImage
                    setOnClickListener(VkOAuthServiceClickListener(this@VkOAuthContainerView, serviceInfo))
                    // New buttons copy the container's current enabled state, because setEnabled
                    // only reaches buttons that already exist.
                    isEnabled = this@VkOAuthContainerView.isEnabled
                }
                container.addView(button, params)
            }
        }

        updateVisibility(this.services)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        updateVisibility(services)
    }

    private companion object {
        val buttonSpacing = Screen.dp(6)
        val topSpacing = Screen.dp(16)
    }
}
