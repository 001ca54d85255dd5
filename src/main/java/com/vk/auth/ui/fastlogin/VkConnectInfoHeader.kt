package com.vk.auth.ui.fastlogin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.auth.fastlogin.listeners.PromoLinkClickListener
import app.auth.fastlogin.listeners.TermsLinkClickListener
import com.my.mygamesapp.R

/**
 * The header above the account screens (the silent login view's `info_header`): the account logo,
 * a link to the services promo page (PromoLinkClickListener) and one to the terms
 * (TermsLinkClickListener). Built in code, as the sheet's views are.
 */
class VkConnectInfoHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /** The logo mode (a View visibility) a new header starts with; the listeners read it. */
        @JvmField
        val e: Int = View.VISIBLE
    }

    private val logo = ImageView(context).apply { setImageResource(R.drawable.vk_ic_logo_vkid_composite) }

    init {
        orientation = VERTICAL
        addView(logo)
        addView(TextView(context).apply {
            setText(R.string.vk_connect_info_header_promo)
            setOnClickListener(PromoLinkClickListener(this@VkConnectInfoHeader))
        })
        addView(TextView(context).apply {
            setText(R.string.vk_connect_info_header_terms)
            setOnClickListener(TermsLinkClickListener(this@VkConnectInfoHeader))
        })
        setLogoMode(e)
    }

    /** Shows or hides the logo: [mode] is a View visibility (the silent login view passes GONE, 8). */
    fun setLogoMode(mode: Int) {
        logo.visibility = mode
    }
}
