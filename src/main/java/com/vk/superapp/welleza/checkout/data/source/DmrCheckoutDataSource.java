/*
 * Implements the checkout data source by turning each checkout operation into a network request
 * and mapping the reply into a result type. Account operations build a command from the
 * repository's config, run it through toMainObservable on SuperappApiCore's API manager, map the
 * response twice, and end with singleOrError, so the Single fails unless exactly one item arrives.
 * These operations are listing pay methods, PIN verification and creation, PIN recovery, card
 * deletion and transaction status. Every payment goes through the repository's createPay, with a
 * different VkCheckoutPayMethod but the same transaction info, merchant info and extra options.
 */
package com.vk.superapp.welleza.checkout.data.source;

import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo;
import com.vk.superapp.api.dto.checkout.model.VkPaymentToken;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;

import app.checkout.bindcard.BindCardCommand;
import app.checkout.methods.PayMethodsCommand;
import app.checkout.forgot.PinForgotCommand;
import app.checkout.forgot.PinForgotInfoCommand;
import app.checkout.forgot.PinForgotResetCommand;
import app.checkout.pay.PinVerifyCommand;
import app.checkout.pay.TransactionStatusCommand;
import app.checkout.pin.PinCommand;

import app.checkout.mapper.CheckoutResponseMapperF;
import app.checkout.mapper.CheckoutPayRepository;
import app.checkout.mapper.CheckoutStateMapper;
import app.checkout.mapper.CheckoutResponseMapperH;
import app.checkout.mapper.CardBindMapper;
import app.checkout.mapper.CheckoutResponseMapper;
import app.checkout.mapper.PayMethodsMapper;
import app.checkout.mapper.TransactionStatusMapper;
import app.checkout.mapper.CheckoutResponseMapperC;

import app.checkout.ui.data.CheckPinCodeMapper;
import app.checkout.ui.data.CheckoutDataSource;
import app.checkout.ui.data.DeleteCardMapper;
import app.checkout.ui.data.GooglePayTransactionMapper;
import app.checkout.ui.data.InitCombiner;
import app.checkout.ui.data.PinSetStatusMapper;
import app.checkout.ui.data.TransactionStatusResultMapper;
import app.checkout.ui.data.WalletStatusMapper;
import app.checkout.ui.init.InitCheckout;

import app.jalsavel.task.SuperappHelpersKt;
import app.superapp.bridge.ServiceLocator;
import app.util.text.MessageUtils;

import vk.pay.api.model.AuthMethod;
import vk.pay.api.model.BindAuthRequest;
import vk.pay.api.model.CardAuthRequest;
import vk.pay.api.model.VkFullCardData;
import vk.pay.api.result.CheckoutResult;
import vk.pay.api.result.PayOperationResult;
import vk.pay.api.result.PinForgotResult;
import vk.pay.api.result.TokenCreateResult;
import vk.pay.api.result.TransactionStatusResult;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class DmrCheckoutDataSource implements CheckoutDataSource {

    /**
     * Supplies the request config for every command and performs every createPay call.
     */
    public final CheckoutPayRepository api;

    /**
     * Taken from the checkout config in the constructor and passed unchanged to every createPay
     * call.
     */
    public final VkExtraPaymentOptions extraPaymentOptions;

    /**
     * Taken from the checkout config in the constructor. Every createPay call receives it as the
     * merchant.
     */
    public final VkMerchantInfo merchantInfo;

    /**
     * Provides the transaction info sent with each payment and the merchant id used for status
     * checks.
     */
    public final UtilConfig utilConfig;

    public static final class GooglePayUnavailableException extends Exception {
    }

    /**
     * A value pair of the checkout config and the transaction info that payments are made against.
     * Both must be non-null, and equality and hashing cover both.
     */
    public static final class UtilConfig {

        public final WelleZaCheckoutConfig config;

        public final VkTransactionInfo transactionInfo;

        public UtilConfig(WelleZaCheckoutConfig config, VkTransactionInfo transactionInfo) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(transactionInfo, "transactionInfo");
            this.config = config;
            this.transactionInfo = transactionInfo;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UtilConfig)) {
                return false;
            }
            UtilConfig utilConfig = (UtilConfig) obj;
            if (!Intrinsics.areEqual(this.config, utilConfig.config)) {
                return false;
            }
            return Intrinsics.areEqual(this.transactionInfo, utilConfig.transactionInfo);
        }

        @Override
        public int hashCode() {
            return this.transactionInfo.hashCode() + (this.config.hashCode() * 31);
        }

        @Override
        public String toString() {
            WelleZaCheckoutConfig welleZaCheckoutConfig = this.config;
            VkTransactionInfo vkTransactionInfo = this.transactionInfo;
            return "UtilConfig(config=" + welleZaCheckoutConfig + ", transactionInfo=" + vkTransactionInfo + ")";
        }
    }

    /**
     * Rejects a null api or utilConfig. Merchant info and extra payment options are pulled out of
     * the config here so each pay method can pass them directly.
     */
    public DmrCheckoutDataSource(CheckoutPayRepository api, UtilConfig utilConfig) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(utilConfig, "utilConfig");
        this.api = api;
        this.utilConfig = utilConfig;
        WelleZaCheckoutConfig config = utilConfig.config;
        this.merchantInfo = config.merchantInfo;
        this.extraPaymentOptions = config.extraPaymentOptions;
    }

    @Override
    public Single<InitCheckout> init() {
        // Runs two sources and merges them. The first is the Google Pay readiness check, mapped by
        // GooglePayTransactionMapper and subscribed on the IO scheduler. The second is the
        // pay-methods command, mapped into checkout state by CheckoutStateMapper. zip waits for
        // one item from each and hands both to InitCombiner, which is given this data source. If
        // either source fails, the whole init fails. If either completes empty, singleOrError
        // reports no element.
        Observable googlePayObservable = ServiceLocator.getGooglePayTransactions().isReadyToPayViaGoogle().map(GooglePayTransactionMapper.INSTANCE).subscribeOn(Schedulers.io()).toObservable();
        Intrinsics.checkNotNullExpressionValue(googlePayObservable, "superappGooglePayTransac\u2026scribeOn(Schedulers.io())");
        Observable initObservable = SuperappHelpersKt.toMainObservable(new PayMethodsCommand(this.api.getConfig()), SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null).map(new CheckoutStateMapper(this.api));
        Intrinsics.checkNotNullExpressionValue(initObservable, "InitRequest(config)\n    \u2026mapToWelleZa(), it.title) }");
        Observable result = Observable.zip(googlePayObservable, initObservable, new InitCombiner(this)).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(result, "zip(getGooglePayObservab\u2026ubscribeOn(IoScheduler())");
        return result.singleOrError();
    }

    @Override
    public Single<TokenCreateResult> createToken(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        SuperappApiCore core;
        // Verifies the PIN together with SuperappApiCore's device id and the repository config.
        // PayMethodsMapper turns the reply into the token result.
        Single result = SuperappHelpersKt.toMainObservable(new PinVerifyCommand(pin, (core = SuperappApiCore.INSTANCE).getDeviceId(), this.api.getConfig()), core.getApiManager(), null, "", false, null).map(PayMethodsMapper.instance).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "TokenCreateRequest(pin, \u2026token, it.creationDate) }");
        return result;
    }

    @Override
    public Single<PinForgotResult> requestCode() {
        // Starts PIN recovery with only the repository config. CardBindMapper turns the reply into
        // a PinForgotResult.
        Single result = SuperappHelpersKt.toMainObservable(new PinForgotInfoCommand(this.api.getConfig()), SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null).map(CardBindMapper.instance).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "PinForgotRequest(config)\u2026it.status, it.forgotId) }");
        return result;
    }

    @Override
    public Single<CheckoutResult> createWallet(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        // Sends PinCommand with the given PIN. CheckoutResponseMapperC maps the reply, and
        // WalletStatusMapper then turns it into a CheckoutResult.
        Observable response = SuperappHelpersKt.toMainObservable(new PinCommand(pin, this.api.getConfig()), SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null).map(CheckoutResponseMapperC.instance);
        Intrinsics.checkNotNullExpressionValue(response, "WalletCreateRequest(pin,\u2026p { Statused(it.status) }");
        Single result = response.map(WalletStatusMapper.INSTANCE).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "api.createWallet(pin).map { Statused(it.status) }");
        return result;
    }

    @Override
    public Single<PayOperationResult> payByWalletWithNewCard(CardAuthRequest welleZaWithNewCardData) {
        Intrinsics.checkNotNullParameter(welleZaWithNewCardData, "welleZaWithNewCardData");
        // Pays from the wallet with a card that is not yet bound. The full card data fills the
        // card slot, the bind id stays null, and the request's auth method and attempt count go
        // along. No payment token is sent.
        return this.api.createPay(VkCheckoutPayMethod.WALLET_NEW_CARD, null, welleZaWithNewCardData.cardData, this.utilConfig.transactionInfo, this.merchantInfo, welleZaWithNewCardData.authMethod, welleZaWithNewCardData.attempts, null, this.extraPaymentOptions);
    }

    @Override
    public Single<PayOperationResult> payByWalletWithCard(BindAuthRequest welleZaWithCardData) {
        Intrinsics.checkNotNullParameter(welleZaWithCardData, "welleZaWithCardData");
        // Mirrors the new-card wallet payment, but identifies the card by its bind id and leaves
        // the card data null.
        return this.api.createPay(VkCheckoutPayMethod.WALLET_BIND_ID, welleZaWithCardData.bindId, null, this.utilConfig.transactionInfo, this.merchantInfo, welleZaWithCardData.authMethod, welleZaWithCardData.attempts, null, this.extraPaymentOptions);
    }

    @Override
    public Single<CheckoutResult> deleteCard(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // Sends BindCardCommand with the card id. The reply passes through CheckoutResponseMapperF
        // and then DeleteCardMapper.
        Observable response = SuperappHelpersKt.toMainObservable(new BindCardCommand(cardId, this.api.getConfig()), SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null).map(CheckoutResponseMapperF.instance);
        Intrinsics.checkNotNullExpressionValue(response, "CardDeleteRequest(cardId\u2026p { Statused(it.status) }");
        Single result = response.map(DeleteCardMapper.INSTANCE).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "api.deleteBindCard(cardI\u2026p { Statused(it.status) }");
        return result;
    }

    @Override
    public Single<CheckoutResult> checkCode(String code, String pinForgotId) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(pinForgotId, "pinForgotId");
        // Sends the recovery code and the recovery id through PinForgotCommand. Both must be
        // non-null before anything is requested.
        Observable response = SuperappHelpersKt.toMainObservable(new PinForgotCommand(code, pinForgotId, this.api.getConfig()), SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null).map(CheckoutResponseMapperH.instance);
        Intrinsics.checkNotNullExpressionValue(response, "PinCheckCode(code, pinFo\u2026p { Statused(it.status) }");
        Single result = response.map(CheckPinCodeMapper.INSTANCE).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "api.checkPinCode(code, p\u2026p { Statused(it.status) }");
        return result;
    }

    @Override
    public Single<PayOperationResult> payWithToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // Wraps the token as a GOOGLE_PAY VkPaymentToken. No bind id, card data, auth method or
        // attempt count is sent.
        return this.api.createPay(VkCheckoutPayMethod.TOKEN, null, null, this.utilConfig.transactionInfo, this.merchantInfo, null, null, new VkPaymentToken(token, VkPaymentToken.TokenType.GOOGLE_PAY), this.extraPaymentOptions);
    }

    @Override
    public Single<PayOperationResult> payByCard(String bindId) {
        Intrinsics.checkNotNullParameter(bindId, "bindId");
        // Pays with a bound card by its bind id alone, with no card data, auth method, attempts or
        // token.
        return this.api.createPay(VkCheckoutPayMethod.BIND_ID, bindId, null, this.utilConfig.transactionInfo, this.merchantInfo, null, null, null, this.extraPaymentOptions);
    }

    @Override
    public Single<CheckoutResult> setPin(String code, String pin, String pinForgotId) {
        MessageUtils.checkStringPairs(code, "code", pin, "pin", pinForgotId, "pinForgotId");
        // Sends the code, the new PIN and the recovery id through PinForgotResetCommand. The reply
        // passes through CheckoutResponseMapper and then PinSetStatusMapper.
        Observable response = SuperappHelpersKt.toMainObservable(new PinForgotResetCommand(code, pin, pinForgotId, this.api.getConfig()), SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null).map(CheckoutResponseMapper.instance);
        Intrinsics.checkNotNullExpressionValue(response, "PinSetRequest(code, pin,\u2026p { Statused(it.status) }");
        Single result = response.map(PinSetStatusMapper.INSTANCE).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "api.setPin(code, pin, pi\u2026p { Statused(it.status) }");
        return result;
    }

    @Override
    public Single<PayOperationResult> payByNewCard(VkFullCardData cardData) {
        Intrinsics.checkNotNullParameter(cardData, "cardData");
        // Pays with full card data outside the wallet. Unlike payByWalletWithNewCard, it sends no
        // auth method and no attempt count.
        return this.api.createPay(VkCheckoutPayMethod.NEW_CARD, null, cardData, this.utilConfig.transactionInfo, this.merchantInfo, null, null, null, this.extraPaymentOptions);
    }

    @Override
    public Single<PayOperationResult> payByWallet(AuthMethod authMethod) {
        Intrinsics.checkNotNullParameter(authMethod, "authMethod");
        // Pays from the wallet balance. Apart from the common transaction, merchant and option
        // arguments, only the auth method is sent. Attempts and card fields are null.
        return this.api.createPay(VkCheckoutPayMethod.WALLET, null, null, this.utilConfig.transactionInfo, this.merchantInfo, authMethod, null, null, this.extraPaymentOptions);
    }

    @Override
    public Single<TransactionStatusResult> getTransactionStatus(VkCheckoutPayMethod method, String transactionId) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        // The merchant id is read from the config's merchant info on each call. The status request
        // therefore names the same merchant that the payments were sent under.
        int merchantId = this.utilConfig.config.merchantInfo.merchantId;
        // Sends the pay method, transaction id, merchant id and repository config in
        // TransactionStatusCommand. The reply passes through TransactionStatusMapper and then
        // TransactionStatusResultMapper.
        Observable response = SuperappHelpersKt.toMainObservable(new TransactionStatusCommand(method, transactionId, merchantId, this.api.getConfig()), SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null).map(TransactionStatusMapper.instance);
        Intrinsics.checkNotNullExpressionValue(response, "TransactionStatusRequest\u2026 it.acsUrl, it.data3ds) }");
        Single result = response.map(TransactionStatusResultMapper.INSTANCE).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "api.transactionStatus(me\u2026 it.acsUrl, it.data3ds) }");
        return result;
    }
}
