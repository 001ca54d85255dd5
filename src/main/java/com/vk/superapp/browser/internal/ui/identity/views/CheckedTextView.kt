package com.vk.superapp.browser.internal.ui.identity.views

import android.content.Context
import android.util.AttributeSet

/**
 * A row of the identity card's lists: its text and a single-choice check mark (isChecked).
 */
class CheckedTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    android.widget.CheckedTextView(context, attrs, defStyleAttr) {

    init {
        val attrsArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.listChoiceIndicatorSingle))
        checkMarkDrawable = attrsArray.getDrawable(0)
        attrsArray.recycle()
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
