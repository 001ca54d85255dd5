/*
 * Turns a payment request into an org.json object for the pay and signature calls. Method, amount,
 * currency name, merchant id and the bonus flag are put first. Each nullable value then adds its
 * keys only when it is non-null. A bound card id, full card data and a payment token can each be
 * present, and the confirmation method adds a pin or a token.
 */
package vk.pay.api

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo
import com.vk.superapp.api.dto.checkout.model.VkPaymentToken
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo
import org.json.JSONObject
import vk.pay.api.model.AuthMethod
import vk.pay.api.model.BiometricAuth
import vk.pay.api.model.PinAuth
import vk.pay.api.model.VkFullCardData

/**
 * Body of a pay call (and of the merchant signature call that may come before it): how it is
 * paid, what is paid, to whom, and how the user confirmed it. Optional values are sent only when
 * set.
 */
data class PayRequest(
    val method: VkCheckoutPayMethod,
    val cardId: String?,
    val cardData: VkFullCardData?,
    val currency: VkTransactionInfo.Currency,
    val merchantConfiguration: VkMerchantInfo,
    val transactionInfo: VkTransactionInfo,
    val authMethod: AuthMethod?,
    val attemptNumber: Int?,
    val deviceId: String?,
    val paymentToken: VkPaymentToken?,
    val extraPaymentOptions: VkExtraPaymentOptions?,
    val useBonuses: Boolean
) {
    fun toJson(): JSONObject {
        val json = JSONObject()
            .put("method", method.value)
            .put("amount", transactionInfo.amount)
            .put("currency", currency.name)
            .put("merchant_id", merchantConfiguration.merchantId)
            .put("use_bonuses", useBonuses)
        // Signature and merchant user id are left out when null, not written as JSON null.
        merchantConfiguration.signature?.let { json.put("signature", it) }
        merchantConfiguration.merchantUserId?.let { json.put("merchant_user_id", it) }
        cardId?.let { json.put("bind_id", it) }
        // Card data goes in as its own nested object holding pan, cvv, expiration date and the
        // add-card flag.
        cardData?.let {
            json.put("card_data", JSONObject().put("pan", it.pan).put("cvv", it.cvv)
                .put("expiration_date", it.expirationDate).put("add_card", it.addCard))
        }
        // A PinAuth adds "pin" and a BiometricAuth adds "token"; any other method, or null, adds
        // nothing.
        when (authMethod) {
            is PinAuth -> json.put("pin", authMethod.pin)
            is BiometricAuth -> json.put("token", authMethod.token)
            else -> Unit
        }
        attemptNumber?.let { json.put("attempt_number", it) }
        deviceId?.let { json.put("device_id", it) }
        // This also writes "token", as a nested object. JSONObject.put replaces an existing key,
        // so when a BiometricAuth and a payment token are both set, only this nested object
        // remains.
        paymentToken?.let { json.put("token", JSONObject().put("token", it.token).put("type", it.tokenType.value)) }
        // need_hold is written whenever options are present; the extra parameters and the receipt
        // description only when they are set.
        extraPaymentOptions?.let {
            json.put("need_hold", it.needHold)
            it.extraJsonParameters?.let { extra -> json.put("extra_json_parameters", extra) }
            it.receiptDescription?.let { receipt -> json.put("receipt_description", receipt) }
        }
        return json
    }
}
