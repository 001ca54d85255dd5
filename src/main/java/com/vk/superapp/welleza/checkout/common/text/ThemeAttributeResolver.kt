package com.vk.superapp.welleza.checkout.common.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.ui.theme.ThemeUtils
import i.q.v.s.c.paymethod.PayMethodResourcesKt
import lib.sdk.platform.pay.checkout.feature.methods.list.items.PayMethodItem

/** Titles of pay-method rows in the theme's colours. */
object ThemeAttributeResolver {
    /** The row's title; a title without its own colour takes the colour of the theme attribute [attr]. */
    fun resolve(context: Context, item: PayMethodItem<*>, attr: Int): CharSequence {
        val title = PayMethodResourcesKt.getPayMethodTitle(context, item)
        if (title is Spanned) return title
        return SpannableString(title).apply {
            setSpan(ForegroundColorSpan(ThemeUtils.getThemeColor(context, attr)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** The same title, under the name the confirmation rows call. */
    fun resolveText(context: Context, item: PayMethodItem<*>, attr: Int): CharSequence = resolve(context, item, attr)

    /** The same, under the name the wallet confirmation's card picker calls. */
    fun resolveTitle(context: Context, item: PayMethodItem<*>, attr: Int): CharSequence = resolve(context, item, attr)
}
