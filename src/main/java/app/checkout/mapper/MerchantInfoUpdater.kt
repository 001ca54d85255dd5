/*
 * Replaces the shared request with a copy whose merchant info keeps the id, user id and name but
 * takes the received string as its second field. Because the holder itself changes, later readers
 * see the new request.
 */
package app.checkout.mapper

import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.functions.Consumer
import vk.pay.api.PayRequest

internal class MerchantInfoUpdater(
    private val payRequest: Ref.ObjectRef<PayRequest>
) : Consumer<String> {
    override fun accept(it: String) {
        payRequest.element = payRequest.element.run {
            copy(
                merchantConfiguration = VkMerchantInfo(
                    merchantConfiguration.merchantId,
                    it,
                    merchantConfiguration.merchantUserId,
                    merchantConfiguration.merchantName
                )
            )
        }
    }
}
