// Drawable tinting under the short name the identity list calls (IdentityAdapter's check mark).
package i.q.b.z

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

object a {
    /** Tints the drawable with color; mask bit 2 set: mode is the default, SRC_IN. */
    @JvmStatic
    fun Q(drawable: Drawable, color: Int, mode: PorterDuff.Mode?, mask: Int): Drawable {
        drawable.mutate().setTintMode(if (mask and 2 != 0 || mode == null) PorterDuff.Mode.SRC_IN else mode)
        drawable.setTint(color)
        return drawable
    }
}
