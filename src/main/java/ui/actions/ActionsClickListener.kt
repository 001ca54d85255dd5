/*
 * Handles a tap on a dialog item by reading the label at that index in actions: "open" runs
 * openListener, "copy" puts text on the clipboard and shows a short toast, and any other label
 * does nothing.
 */
package ui.actions

import android.content.Context
import android.content.DialogInterface
import android.text.ClipboardManager
import android.widget.Toast
import com.my.mygamesapp.R

class ActionsClickListener(
    val actions: ArrayList<String>,
    val openListener: Function0<*>,
    val ctx: Context,
    val text: String?
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val str = actions[i]
        // Each hash branch re-checks the exact string, so another label with the same hash is
        // ignored.
        when (str.hashCode()) {
            3417674 -> {
                if (str == "open") {
                    openListener.invoke()
                }
            }
            3059573 -> {
                if (str == "copy") {
                    val clipboard = ctx.getSystemService("clipboard") as ClipboardManager
                    clipboard.setText(text)
                    Toast.makeText(ctx, R.string.vk_text_copied, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
