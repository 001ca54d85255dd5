package com.vk.superapp.welleza.checkout.config

import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo
import com.vk.dto.common.id.UserId
import com.vk.superapp.welleza.checkout.data.VkCheckoutUserInfo
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationInfo

/**
 * Settings of one checkout: the merchant that gets paid, the paying user, the extra payment
 * options sent with every pay request, and the PIN verification state shared by the PIN screens.
 * A changed option replaces the whole config (see CheckoutConfigUpdater); equality covers all fields.
 */
data class WelleZaCheckoutConfig(
    @JvmField val merchantInfo: VkMerchantInfo,
    @JvmField val userInfo: VkCheckoutUserInfo,
    @JvmField val extraPaymentOptions: VkExtraPaymentOptions,
    @JvmField val verificationInfo: PayVerificationInfo
) {
    /** The paying user's parameters (the biometric token is saved per user). */
    @JvmField
    val parameters = Parameters(userInfo.vkId)

    /** The order's description shown in the confirmation lists' header. */
    val details: Lazy<com.vk.superapp.api.dto.checkout.model.VkOrderDescription>
        get() = lazyOf(extraPaymentOptions.uiDescription)

    class Parameters(val userId: UserId)
}
