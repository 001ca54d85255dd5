package com.vk.core.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** The color that the theme attribute resolves to. */
fun Context.resolveColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/** The dimension, in pixels, that the theme attribute resolves to. */
fun Context.getAttrValue(@AttrRes attr: Int): Float {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.getDimension(resources.displayMetrics)
}

fun Context.colorOf(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun Context.getDrawableCompat(@DrawableRes drawable: Int): Drawable? = ContextCompat.getDrawable(this, drawable)

/** The drawable tinted with the color of the theme attribute. */
fun Context.getTintedDrawable(@DrawableRes drawable: Int, @AttrRes tintAttr: Int): Drawable? {
    val source = getDrawableCompat(drawable) ?: return null
    val tinted = DrawableCompat.wrap(source.mutate())
    DrawableCompat.setTint(tinted, resolveColor(tintAttr))
    return tinted
}

/** The plural form for the count, with the count put into its format. */
fun Context.getQuantityString(@PluralsRes plurals: Int, count: Int): String =
    resources.getQuantityString(plurals, count, count)

/** The activity this context is or wraps, or null when there is none. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Starts the activity; outside an activity the intent gets FLAG_ACTIVITY_NEW_TASK. Returns false
 * when no activity can handle the intent.
 */
fun Context.startActivitySafely(intent: Intent): Boolean {
    if (findActivity() == null) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
