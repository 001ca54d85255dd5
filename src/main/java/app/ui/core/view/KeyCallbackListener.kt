package app.ui.core.view

import android.view.KeyEvent
import android.view.View

/**
 * Key listener that hands the back key to [onBack]; its result tells whether the key was used.
 * With [onRelease] the callback runs when the key goes up and the press itself is only claimed,
 * otherwise it runs when the key goes down. Other keys are left to the view.
 */
class KeyCallbackListener(
    private val onBack: () -> Boolean,
    private val onRelease: Boolean
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        val action = if (onRelease) KeyEvent.ACTION_UP else KeyEvent.ACTION_DOWN
        return if (event.action == action) onBack() else onRelease
    }
}
