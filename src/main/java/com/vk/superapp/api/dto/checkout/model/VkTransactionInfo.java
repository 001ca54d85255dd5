package com.vk.superapp.api.dto.checkout.model;

/**
 * What is paid: the amount in the currency named.
 */
public final class VkTransactionInfo {
    public final int amount;
    public final Currency currency;

    public VkTransactionInfo(int amount, Currency currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public enum Currency {
        RUB
    }
}
