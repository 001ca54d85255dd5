package com.vk.superapp.api.dto.checkout.model;

/**
 * The merchant a payment goes to: its id, the signature of the order, the user id on the
 * merchant's side and its name.
 */
public final class VkMerchantInfo {
    public final int merchantId;
    public final String signature;
    public final String merchantUserId;
    public final String merchantName;

    public VkMerchantInfo(int merchantId, String signature, String merchantUserId, String merchantName) {
        this.merchantId = merchantId;
        this.signature = signature;
        this.merchantUserId = merchantUserId;
        this.merchantName = merchantName;
    }
}
