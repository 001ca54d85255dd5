package app.base.services.pay.checkout.feature.confirmation.items

import app.anim.recycler.PayMethodItem
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.OrderInfoItem
import com.vk.superapp.api.dto.checkout.model.VkOrderDescription
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo

/** The new-card form row's item (the one the form holder shows). */
typealias NewCardItem = app.modules.services.pay.checkout.screens.confirmation.adapter.NewCardItem

/** The header row of the new-card screen: the order's description and amount (the order-info row). */
fun BindInfoItem(details: VkOrderDescription, transactionInfo: VkTransactionInfo): PayMethodItem =
    OrderInfoItem(details, transactionInfo)
