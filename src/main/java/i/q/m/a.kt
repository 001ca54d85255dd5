// A drawable in the colour of a theme attribute, under the short name the identity card's rows call.
package i.q.m

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources

object a {
    /** The drawable tinted with the theme's colour attr; the drawable as it is when the theme has none. */
    @JvmStatic
    fun b(context: Context, drawableRes: Int, attr: Int): Drawable? {
        val drawable = AppCompatResources.getDrawable(context, drawableRes)?.mutate() ?: return null
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
            && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            drawable.setTint(value.data)
        }
        return drawable
    }
}
