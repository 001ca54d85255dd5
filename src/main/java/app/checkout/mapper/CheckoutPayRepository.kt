/*
 * Builds a payment request and returns the payment result as a Single. With a test merchant, a
 * preliminary command runs first and its string result is written into the request's merchant
 * info; otherwise the request is paid at once. Both paths end in executePay. The test-merchant
 * path relies on doOnSuccess finishing before the flatMap function reads the request.
 */
package app.checkout.mapper

import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig
import app.checkout.payoperation.PayOperationCommand
import app.checkout.pay.AuthorizedPayCommand
import app.jalsavel.task.toMainObservable
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo
import com.vk.superapp.api.dto.checkout.model.VkPaymentToken
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.core.Single
import vk.pay.api.PayRequest
import vk.pay.api.model.AuthMethod
import vk.pay.api.model.VkFullCardData
import vk.pay.api.result.PayOperationResult

internal open class CheckoutPayRepository(val config: CheckoutConfig) {

    fun createPay(
        method: VkCheckoutPayMethod,
        cardId: String? = null,
        cardData: VkFullCardData? = null,
        transactionInfo: VkTransactionInfo,
        merchantInfo: VkMerchantInfo,
        authMethod: AuthMethod? = null,
        attemptNumber: Int? = null,
        paymentToken: VkPaymentToken? = null,
        extraPaymentOptions: VkExtraPaymentOptions? = null
    ): Single<PayOperationResult> {
        // This is a shared mutable holder rather than a plain value, because MerchantInfoUpdater
        // swaps in a copy and PayRequestMapper must read that copy.
        val payRequest = Ref.ObjectRef<PayRequest>()
        payRequest.element = PayRequest(
            method, cardId, cardData, transactionInfo.currency, merchantInfo,
            transactionInfo, authMethod, attemptNumber, SuperappApiCore.deviceId, paymentToken,
            extraPaymentOptions, false
        )
        // The merchant signature is fetched first and put into the request before paying
        return if (config.useTestMerchant) {
            // singleOrError fails the chain if the command emits nothing or more than one item.
            PayOperationCommand(payRequest.element, config).toMainObservable(SuperappApiCore.apiManager)
                .singleOrError()
                .doOnSuccess(MerchantInfoUpdater(payRequest))
                .flatMap(PayRequestMapper(this, payRequest, method))
        } else {
            executePay(payRequest.element, method)
        }
    }

    /**
     * Each emission is mapped with the chosen method, and the stream must hold exactly one item.
     * The final cast fails the Single if the mapper returns another type.
     */
    fun executePay(request: PayRequest, method: VkCheckoutPayMethod): Single<PayOperationResult> =
        AuthorizedPayCommand(request, config).toMainObservable(SuperappApiCore.apiManager)
            .map(PayMethodResultMapper(method))
            .singleOrError()
            .map { PaymentResultMapper.instance.apply(it) as PayOperationResult }
}
