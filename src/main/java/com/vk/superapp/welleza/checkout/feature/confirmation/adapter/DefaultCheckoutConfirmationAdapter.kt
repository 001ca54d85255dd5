/*
 * Builds the list adapter for the checkout confirmation screen. Each supported item class is
 * registered with a factory that creates its view holder from the parent view group. The single
 * CheckoutCallback passed in is shared by every holder that reports user actions. Spacing queries
 * from the list layout are answered per position: the item decides when it is a CheckoutModel, and
 * anything else falls back to 0.
 */
package com.vk.superapp.welleza.checkout.feature.confirmation.adapter

import androidx.recyclerview.widget.RecyclerView
import app.anim.SpacingProvider
import app.modules.core.list.delegates.DelegateAdapter
import app.platform.superapp.pay.checkout.data.model.CheckoutModel
import app.ui.checkout.bonus.AlertModel
import app.modules.services.pay.checkout.screens.confirmation.adapter.BonusesActionsModel
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.BuyWithGooglePayItem
import app.modules.services.pay.checkout.screens.confirmation.adapter.CarouselPromosModel
import app.modules.services.pay.checkout.screens.confirmation.adapter.ChangeMethodModel
import app.ui.checkout.bonus.InfoModel
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.OrderInfoItem
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.ReadyToPayItem
import app.ui.checkout.bonus.ReceiptModel
import app.ui.checkout.bonus.TermsModel
import app.welleza.checkout.holder.BuyWithGooglePayHolder
import app.welleza.checkout.holder.CallbackViewHolder
import app.welleza.checkout.holder.ChangeMethodHolder
import app.welleza.checkout.holder.OrderInfoHolder
import app.welleza.checkout.holder.ReadyToPayHolder
import app.ui.animation.action.AlertViewHolder
import app.ui.animation.action.InfoViewHolder
import app.ui.animation.action.PromoViewHolder
import app.ui.animation.action.ReceiptViewHolder
import app.ui.animation.action.TermsViewHolder
import com.vk.superapp.welleza.checkout.feature.confirmation.adapter.vh.bonuses.BonusesActionsListViewHolder
import com.vk.superapp.welleza.checkout.feature.confirmation.adapter.vh.bonuses.CarouselPromosListViewHolder

open class DefaultCheckoutConfirmationAdapter(callback: CheckoutCallback) : DelegateAdapter(true), SpacingProvider {

    /**
     * Only the change-method, ready-to-pay, Google Pay, info and promo-carousel holders receive
     * the callback. Order info, receipt, alert, terms and bonuses holders are built from the
     * parent alone, so they have no way to report actions through it.
     */
    init {
        register(OrderInfoItem::class.java) { parent ->
            OrderInfoHolder(parent)
        }

        register(ChangeMethodModel::class.java) { parent ->
            ChangeMethodHolder(
                parent,
                callback
            )
        }

        register(ReadyToPayItem::class.java) { parent ->
            ReadyToPayHolder(
                parent,
                callback
            )
        }

        register(BuyWithGooglePayItem::class.java) { parent ->
            BuyWithGooglePayHolder(
                parent,
                callback
            )
        }

        register(InfoModel::class.java) { parent ->
            InfoViewHolder(parent, callback)
        }

        register(ReceiptModel::class.java) { parent ->
            ReceiptViewHolder(parent)
        }

        register(AlertModel::class.java) { parent ->
            AlertViewHolder(parent)
        }

        register(TermsModel::class.java) { parent ->
            TermsViewHolder(parent)
        }

        register(CarouselPromosModel::class.java) { parent ->
            CarouselPromosListViewHolder(parent, callback)
        }

        register(BonusesActionsModel::class.java) { parent ->
            BonusesActionsListViewHolder(parent)
        }
    }

    /**
     * Merges the four holder callback interfaces into one, so a single screen-level object can be
     * handed to every holder that needs any of them.
     */
    interface CheckoutCallback : ChangeMethodHolder.ChangeMethodCallback, CallbackViewHolder.ProceedCallback,
        InfoViewHolder.InfoCallback, PromoViewHolder.PromoCallback

    override fun getSpacingType(position: Int): Int {
        // NO_POSITION is negative and would index outside the item list, so it is mapped to type 0
        // before any lookup.
        if (position == RecyclerView.NO_POSITION) return 0

        // Items that are not a CheckoutModel get 0. A CheckoutModel chooses its own type and is
        // given its own position, so position 3 returns items[3].getSpacingType(3).
        return (items[position] as? CheckoutModel)?.getSpacingType(position) ?: 0
    }

    override fun getSpacingSize(position: Int): Int {
        if (position == RecyclerView.NO_POSITION) return 0

        // Uses the same guard and fallback as getSpacingType, with the size also chosen by the
        // item at that position.
        return (items[position] as? CheckoutModel)?.getSpacingSize(position) ?: 0
    }
}
