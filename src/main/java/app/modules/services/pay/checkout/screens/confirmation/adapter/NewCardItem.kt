package app.modules.services.pay.checkout.screens.confirmation.adapter

import app.anim.recycler.PayMethodItem
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm

/**
 * The new-card form row of the confirmation list: the form's last state (the presenter updates it
 * in place so a redraw marks the failing fields); [showForm] is the flag its caller sets.
 */
class NewCardItem(var cardState: VkCardForm.CardState, val showForm: Boolean) : PayMethodItem {
    /** The same state under the presenter's name. */
    var card: VkCardForm.CardState
        get() = cardState
        set(value) {
            cardState = value
        }
}
