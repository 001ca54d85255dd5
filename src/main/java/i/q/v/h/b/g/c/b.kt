// Texts of the identity card's rows by card type ("phone", "email", "address"), under the short
// names the identity adapters call.
package i.q.v.h.b.g.c

import android.content.Context
import com.my.mygamesapp.R

object b {
    /** The "add" text of a type's row. */
    @JvmStatic
    fun b(context: Context, type: String): String = context.getString(
        when (type) {
            "phone" -> R.string.vk_identity_add_phone
            "email" -> R.string.vk_identity_add_email
            else -> R.string.vk_identity_add_address
        }
    )

    /** The title of a type's row. */
    @JvmStatic
    fun d(context: Context, type: String): String = context.getString(
        when (type) {
            "phone" -> R.string.vk_identity_phone
            "email" -> R.string.vk_identity_email
            else -> R.string.vk_identity_address
        }
    )
}
