package app.checkout.mapper

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import kotlin.jvm.internal.Ref
import m.c.a.b.r_2
import m.c.a.d.g_2
import vk.pay.api.PayRequest
import vk.pay.api.result.PayOperationResultWrapper

internal class PayRequestMapper(
    private val repository: CheckoutPayRepository,
    private val payRequest: Ref.ObjectRef<PayRequest>,
    private val method: VkCheckoutPayMethod
) : g_2<String, r_2<PayOperationResultWrapper>> {
    /**
     * The String argument is ignored; the request is read from the shared ref when apply runs, so
     * earlier changes to it are used.
     */
    override fun apply(it: String): r_2<PayOperationResultWrapper> =
        repository.executePay(payRequest.element, method)
}
