package app.sdk.superapp.pay.checkout.feature.confirmation.adapter;

import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import app.anim.recycler.PayMethodItem;

/**
 * Row of the confirmation list that tells the amount still to replenish before paying.
 */
public final class InfoItem implements PayMethodItem {
    public final int amount;
    public final VkTransactionInfo.Currency currency;

    public InfoItem(int amount, VkTransactionInfo.Currency currency) {
        this.amount = amount;
        this.currency = currency;
    }
}
