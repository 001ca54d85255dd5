package com.vk.superapp.bridges.dto.tapandpay;

/**
 * The card network a page's add-card call names for tokenization (PaymentBridge.parseNetworkName, which
 * takes MASTERCARD when the name is missing or unknown).
 */
public enum VkTokenizationNetworkName {
    MASTERCARD,
    VISA
}
