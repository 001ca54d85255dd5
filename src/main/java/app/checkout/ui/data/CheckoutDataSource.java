/*
 * Each call is declared as an RxJava Single, so its answer or its failure reaches the subscriber
 * through the Single, not as a thrown exception. Callers choose the thread they handle it on, as
 * the wallet screen does with observeOn.
 */
package app.checkout.ui.data;

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;

import app.checkout.ui.init.InitCheckout;

import io.reactivex.rxjava3.core.Single;

import vk.pay.api.model.AuthMethod;
import vk.pay.api.model.BindAuthRequest;
import vk.pay.api.model.CardAuthRequest;
import vk.pay.api.model.VkFullCardData;
import vk.pay.api.result.CheckoutResult;
import vk.pay.api.result.PayOperationResult;
import vk.pay.api.result.PinForgotResult;
import vk.pay.api.result.TokenCreateResult;
import vk.pay.api.result.TransactionStatusResult;

/**
 * The checkout server calls the checkout screens make: init, the pay variants, card removal, the
 * wallet and PIN calls and the transaction status. Each call answers once.
 */
public interface CheckoutDataSource {

    Single<InitCheckout> init();

    Single<TokenCreateResult> createToken(String pin);

    Single<PinForgotResult> requestCode();

    /**
     * The wallet screen calls this only after the PIN has passed its check of exactly four digits.
     */
    Single<CheckoutResult> createWallet(String pin);

    Single<PayOperationResult> payByWalletWithNewCard(CardAuthRequest request);

    Single<PayOperationResult> payByWalletWithCard(BindAuthRequest request);

    Single<CheckoutResult> deleteCard(String cardId);

    Single<CheckoutResult> checkCode(String code, String pinForgotId);

    Single<PayOperationResult> payWithToken(String token);

    Single<PayOperationResult> payByCard(String bindId);

    /**
     * Takes the same code and pinForgotId pair as checkCode, plus the new PIN.
     */
    Single<CheckoutResult> setPin(String code, String pin, String pinForgotId);

    Single<PayOperationResult> payByNewCard(VkFullCardData cardData);

    Single<PayOperationResult> payByWallet(AuthMethod authMethod);

    Single<TransactionStatusResult> getTransactionStatus(VkCheckoutPayMethod method, String transactionId);
}
