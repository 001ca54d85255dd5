/*
 * Shows a form for entering a new card inside the payment-method list and forwards every change
 * the form reports to CardChangeCallback. Binding either restores a valid card's data into the
 * form or marks each field listed as incorrect with an error background. A tap on the CVC icon
 * opens a tooltip anchored to that icon.
 */
package com.vk.superapp.welleza.checkout.feature.confirmation.adapter.vh

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.sdk.core.recycler.base.BaseViewHolder
import app.anim.recycler.PayMethodItem
import app.modules.services.pay.checkout.screens.confirmation.adapter.NewCardItem
import com.my.mygamesapp.R
import com.vk.core.extensions.viewRect
import com.vk.core.tips.TipTextWindow
import com.vk.superapp.ui.VkTextFieldView
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm

class NewCardFormViewHolder(
    parent: ViewGroup,
    private val callback: CardChangeCallback
) : BaseViewHolder<PayMethodItem>(R.layout.vk_pay_checkout_new_card_form_item, parent) {

    interface CardChangeCallback {
        fun onCardChanged(cardState: VkCardForm.CardState)
    }

    private val cardForm: VkCardForm = itemView.findViewById(R.id.welleza_method_card_replenish_cardform)

    init {
        // Registered once when the holder is created, so the tooltip works for whichever item is
        // bound later.
        cardForm.setCvcIconClickListener(this::onCvcIconClicked)
    }

    private fun onCvcIconClicked(clickedView: View) {
        val avatarCoordinates = clickedView.viewRect()
        val position = NO_POSITION
        // The icon's on-screen rectangle is the tooltip anchor. Because dismissOnOutsideClick is
        // false, the tooltip stays open when the user taps outside it.
        TipTextWindow(
            context,
            context.getString(R.string.vk_pay_checkout_bind_card_cvc_tooltip),
            "",
            backgroundColor = ContextCompat.getColor(context, R.color.vk_white),
            textColor = R.color.vk_black
        ).show(context, RectF(avatarCoordinates), dismissOnOutsideClick = false)
    }

    override fun bind(data: PayMethodItem) {
        // Only NewCardItem is supported here; any other PayMethodItem makes this cast throw
        // ClassCastException.
        data as NewCardItem

        // Any card state other than Valid or Incorrect leaves the form untouched.
        when (val state = data.cardState) {
            is VkCardForm.CardState.Valid -> cardForm.setCardData(state.cardData)
            is VkCardForm.CardState.Incorrect -> {
                state.incorrectFields.forEach {
                    // Each incorrect field maps to exactly one input view, for example CARD_CVC to
                    // cvcFieldView, whose edit text then gets the error background.
                    val viewToChange: VkTextFieldView = when (it) {
                        VkCardForm.CardField.CARD_NUMBER -> cardForm.cardNumberView
                        VkCardForm.CardField.CARD_DATE -> cardForm.expireDateView
                        VkCardForm.CardField.CARD_CVC -> cardForm.cvcFieldView
                    }

                    viewToChange.editText.setBackgroundResource(R.drawable.vkui_bg_edittext_error)
                }
            }
        }

        // Set on every bind, so each edit reports the form's new CardState through this holder's
        // callback.
        cardForm.setCardInfoChangeListener {
            callback.onCardChanged(it)
        }
    }

    companion object {
        const val NO_POSITION = 0
    }
}
