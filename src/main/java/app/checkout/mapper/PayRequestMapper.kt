/*
 * Ignores the received string and pays with whatever request the shared holder contains when apply
 * runs, which in the repository chain is the copy already updated.
 */
package app.checkout.mapper

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import vk.pay.api.PayRequest
import vk.pay.api.result.PayOperationResult

internal class PayRequestMapper(
    private val repository: CheckoutPayRepository,
    private val payRequest: Ref.ObjectRef<PayRequest>,
    private val method: VkCheckoutPayMethod
) : Function<String, Single<PayOperationResult>> {
    override fun apply(it: String): Single<PayOperationResult> =
        repository.executePay(payRequest.element, method)
}
