package app.sdk.superapp.pay.checkout.feature.confirmation.adapter;

import com.vk.superapp.api.dto.checkout.model.VkOrderDescription;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import app.anim.recycler.PayMethodItem;

/**
 * Row of the confirmation list that shows what is paid for and the amount to pay.
 */
public final class OrderInfoItem implements PayMethodItem {
    public final VkOrderDescription orderDescription;
    public final VkTransactionInfo transactionInfo;

    public OrderInfoItem(VkOrderDescription orderDescription, VkTransactionInfo transactionInfo) {
        this.orderDescription = orderDescription;
        this.transactionInfo = transactionInfo;
    }
}
