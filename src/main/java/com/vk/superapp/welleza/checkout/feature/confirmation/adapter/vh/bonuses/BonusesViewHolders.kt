/*
 * Holders for the confirmation list's bonus rows; both inflate the same list layout and rebuild
 * its children from the model on every bind, so a recycled row never keeps another item's content.
 * The carousel lays its promo codes out horizontally, each built by a PromoViewHolder that shares
 * the one callback, and the actions list adds one TextView per action showing its toString().
 */
package com.vk.superapp.welleza.checkout.feature.confirmation.adapter.vh.bonuses

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.anim.recycler.PayMethodItem
import app.modules.services.pay.checkout.screens.confirmation.adapter.BonusesActionsModel
import app.modules.services.pay.checkout.screens.confirmation.adapter.CarouselPromosModel
import app.ui.animation.action.PromoViewHolder
import app.sdk.core.recycler.base.BaseViewHolder
import com.my.mygamesapp.R

/** The promo codes of a [CarouselPromosModel] side by side; a tap on one reports it to [callback]. */
class CarouselPromosListViewHolder(parent: ViewGroup, private val callback: PromoViewHolder.PromoCallback) :
    BaseViewHolder<PayMethodItem>(R.layout.vk_pay_checkout_row_list, parent) {

    /**
     * The cast below requires the adapter to route only CarouselPromosModel items here; any other
     * PayMethodItem throws ClassCastException.
     */
    override fun bind(item: PayMethodItem) {
        val row = itemView as LinearLayout
        row.orientation = LinearLayout.HORIZONTAL
        // Clearing first stops a recycled row from piling the previous item's promos next to the
        // new ones.
        row.removeAllViews()
        (item as CarouselPromosModel).promos.forEach { promo ->
            row.addView(PromoViewHolder(row, callback).also { it.bind(promo) }.itemView)
        }
    }
}

/** The bonus actions of a [BonusesActionsModel], one line each. */
class BonusesActionsListViewHolder(parent: ViewGroup) :
    BaseViewHolder<PayMethodItem>(R.layout.vk_pay_checkout_row_list, parent) {

    override fun bind(item: PayMethodItem) {
        val row = itemView as LinearLayout
        // Cleared for the same reason as the carousel; orientation is left as the layout sets it.
        row.removeAllViews()
        (item as BonusesActionsModel).actions.forEach { action ->
            row.addView(TextView(row.context).apply { text = action.toString() })
        }
    }
}
