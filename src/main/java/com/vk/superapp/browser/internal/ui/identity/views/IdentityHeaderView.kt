package com.vk.superapp.browser.internal.ui.identity.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * The identity card's header (IdentityContextAdapter): the asking app's icon (a_4, its image
 * controller), the title (b_3) and a line on what the card is for (setMessage).
 */
class IdentityHeaderView(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {

    /** Loads the app's icon into the 56dp image on top. */
    @JvmField
    val a_4: Any = i.q.v.g.b0.d(context)

    /** The title: "<app> requests access". */
    @JvmField
    val b_3: TextView = TextView(context)

    private val message = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val size = (56 * resources.displayMetrics.density).toInt()
        addView((a_4 as i.q.v.g.b0.d).view, LayoutParams(size, size))
        b_3.gravity = Gravity.CENTER
        b_3.textSize = 18f
        addView(b_3)
        message.gravity = Gravity.CENTER
        addView(message)
    }

    fun setMessage(@StringRes text: Int) {
        message.setText(text)
    }
}
