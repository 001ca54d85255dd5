/*
 * Verifies a payment with a typed PIN or with a biometric prompt that unlocks a stored string,
 * then shows the outcome. onPinFilled sends the PIN to payInternal. payInternal picks the wallet,
 * saved-card or new-card call from payMethod, wraps it in logging and result handlers, and returns
 * a Single that is observed on the main thread. After a successful payment, handleSuccessPay may
 * first open a biometric prompt in encryption mode, then shows a success status whose button
 * closes checkout. The biometric path decrypts a stored string on the IO thread and hands it to
 * PresenterSubmitConsumer. All subscriptions share one CompositeDisposable, and biometricDelegate,
 * when set, must be a BiometricVerificationPresenter.
 */
package com.vk.superapp.welleza.checkout.feature.verification

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import com.my.mygamesapp.R
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig
import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.JustWallet
import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.NewCard
import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WalletPayMethod
import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WithCard
import com.vk.superapp.welleza.checkout.feature.success.Status
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction
import com.vk.superapp.welleza.checkout.feature.success.states.ErrorState
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle
import com.vk.superapp.welleza.checkout.feature.success.states.SuccessState
import com.vk.superapp.welleza.checkout.feature.verification.biometric.core.BiometricProcessor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.internal.schedulers.IoScheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.utils.VersionUtils
import vk.pay.api.model.BindAuthRequest
import vk.pay.api.model.CardAuthRequest
import vk.pay.api.model.VkFullCardData
import vk.pay.api.model.AuthMethod
import vk.pay.api.model.PinAuth
import vk.pay.api.result.PayOperationResult
import welleza.checkout.CheckoutUtils
import app.ui.checkout.format.AmountFormatter
import app.checkout.ui.actions.CheckoutInteractor
import app.checkout.ui.actions.PaymentErrorHandler as PaymentErrorInteractorHandler
import app.checkout.ui.actions.PaymentStatusHandler
import app.checkout.ui.actions.PaymentTransactionHandler
import ui.pin.state.PinInputPresenter
import checkout.pin.PinRestoreFragment
import app.verification.biometric.Base64DecodeFunction
import app.verification.biometric.BiometricAuthCallback
import app.verification.biometric.BiometricVerificationPresenter
import app.verification.biometric.BytesToStringMapper
import app.verification.biometric.CipherFinalizeFunction
import app.verification.biometric.PaymentConfirmationHandler
import app.verification.biometric.PaymentErrorHandler
import app.verification.biometric.PaymentVerificationView
import app.verification.biometric.PresenterSubmitConsumer
import app.verification.biometric.ScreenLifecycleComponent
import app.verification.biometric.PaymentFailureHandler
import app.verification.biometric.TokenPresenceCheckConsumer
import app.verification.biometric.TransactionStatusConsumer
import app.verification.biometric.VerificationNavigation
import app.verification.biometric.VerificationScreen
import lib.sdk.superapp.pay.checkout.feature.verification.biometric.BiometricPromptProcessor as BiometricProcessorHolder
import sdk.platform.superapp.pay.checkout.feature.verification.biometric.GetEncryptedDataCallable
import i.q.v.s.c.p.i.x.biometric.BiometricDialogPresentation
import app.checkout.animation.CheckoutRouter
import app.checkout.animation.CheckoutRouterImpl

/**
 * Drives PIN and biometric payment verification. The view must be both a VerificationScreen and a
 * PaymentVerificationView. The default checkoutRepository throws at construction if
 * CheckoutUtils.checkoutComponent is still null.
 */
class PayVerificationPresenter<T>(
    @JvmField val view: T,
    pinLength: Int,
    val payMethod: WalletPayMethod,
    val checkoutRepository: CheckoutInteractor = CheckoutUtils.checkoutComponent!!,
    @JvmField val config: WelleZaCheckoutConfig = WelleZaCheckout.getConfig(),
    @JvmField val router: CheckoutRouter
) : PinInputPresenter(view, pinLength, config.verificationInfo),
    VerificationNavigation where T : VerificationScreen, T : PaymentVerificationView {

    /**
     * Null turns biometrics off: handleSuccessPay then shows success directly, and
     * authenticateWithBiometrics does nothing. Every use casts this to
     * BiometricVerificationPresenter, so any other implementation fails with ClassCastException.
     */
    var biometricDelegate: ScreenLifecycleComponent<BiometricPrompt.CryptoObject>? = null
    /**
     * Holds the payment and token-decryption subscriptions. Once it is disposed, RxJava disposes
     * anything added later at once, so a payment started afterwards is cancelled immediately.
     */
    val disposables = CompositeDisposable()
    /**
     * The checkout singleton is read once at construction; its transactionInfo supplies the amount
     * and currency for both the screen and the success status.
     */
    val checkout = WelleZaCheckout.getInstance()

    override fun resetVerification() {
        super.resetVerification()
        // attemptsLeft decides the screen: a positive value such as 3 goes to showTitle(3), while
        // null, 0 or a negative value shows the plain PIN screen.
        val titleResId = config.verificationInfo.attemptsLeft
        when {
            titleResId != null && titleResId > 0 -> view.showTitle(titleResId)
            else -> view.showPinScreen()
        }
    }

    override fun onPinFilled() {
        // The digits stay in pinBuilder after this read. handleSuccessPay reads pinBuilder again
        // after the payment, so clearing it earlier would pass an empty PIN to the biometric
        // prompt callback.
        val authPin = pinBuilder.toString()

        // The loader call below casts the view to PayVerificationFragment, so any other view type
        // throws ClassCastException here.
        view.showSuccess()
        (view as PayVerificationFragment).showLoader()

        // Results are delivered on the main thread. An unknown pay method throws from payInternal
        // before subscribe, so that exception escapes this method instead of reaching
        // PaymentErrorHandler.
        disposables.add(
            payInternal(PinAuth(authPin))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TransactionStatusConsumer(this), PaymentErrorHandler(this))
        )
    }

    /**
     * Each branch wraps the data-source call in logErrors, then logEvents, then adds its
     * method-specific doOnSuccess handler. The trailing PaymentConfirmationHandler runs after that
     * handler for every pay method.
     */
    fun payInternal(authMethod: AuthMethod): Single<PayOperationResult> {
        // Copying the property into a local lets the branches smart-cast it and read chargeAmount,
        // bindId or cardData.
        return when (val payMethod = payMethod) {
            is JustWallet -> checkoutRepository.logEvents(
                checkoutRepository.logErrors(
                    checkoutRepository.dataSource.payByWallet(authMethod)
                )
            ).doOnSuccess(PaymentStatusHandler(checkoutRepository))
            is WithCard -> checkoutRepository.logEvents(
                checkoutRepository.logErrors(
                    checkoutRepository.dataSource.payByWalletWithCard(
                        BindAuthRequest(authMethod, payMethod.chargeAmount, payMethod.bindId)
                    )
                )
            ).doOnSuccess(PaymentErrorInteractorHandler(checkoutRepository))
            is NewCard -> {
                // The card fields are unwrapped into the full card data object: cvc and number by
                // their value, and the expiry date by toString.
                val cardData = payMethod.cardData
                checkoutRepository.logEvents(
                    checkoutRepository.logErrors(
                        checkoutRepository.dataSource.payByWalletWithNewCard(
                            CardAuthRequest(authMethod, payMethod.chargeAmount, VkFullCardData(
                                cardData.cvc.value,
                                cardData.expireDate.toString(),
                                cardData.number.value,
                                false
                            ))
                        )
                    )
                ).doOnSuccess(PaymentTransactionHandler(checkoutRepository))
            }
            else -> throw IllegalArgumentException("Unknown pay method $payMethod")
        }.doOnSuccess(PaymentConfirmationHandler(this))
    }

    /** After a refused payment: the typed PIN is dropped and the pad takes keys again. */
    fun resetInput() {
        clearPin()
        view.hideProgress()
    }

    /**
     * Returns an empty string when the view has no context, so status text built from it never
     * fails but may come out blank.
     */
    fun getStringOrEmpty(resId: Int): String = view.context?.getString(resId) ?: ""

    fun handleSuccessPay() {
        // Builds the success status from the transaction amount and shows it through the injected
        // router, while its button closes checkout through the global router.
        fun showSuccessStatusAction() {
            with(checkout.transactionInfo) {
                val amountText = AmountFormatter.format(amount, currency)
                val statusText = getStringOrEmpty(R.string.vk_pay_checkout_success_title)
                val buttonAction = ButtonAction(StatusActionStyle.PRIMARY, getStringOrEmpty(R.string.vk_pay_checkout_transaction_done)) {
                    (WelleZaCheckout.getRouter() as CheckoutRouterImpl).closeCheckout()
                }
                CheckoutUtils.showStatus(router, Status(SuccessState(amountText, statusText), buttonAction))
            }
        }

        // A local copy of the mutable property, so that the null check below still holds for the
        // cast that follows.
        val biometricDelegate = biometricDelegate

        if (biometricDelegate == null) {
            showSuccessStatusAction()
        } else {
            // Read before any prompt, so the callback receives the PIN that has just paid.
            val pin = pinBuilder.toString()
            val biometricPresenter = biometricDelegate as BiometricVerificationPresenter
            val context = biometricPresenter.view.context
            // A prompt opens only when the biometric API is available, the view still has a
            // context, the device can authenticate and no token is saved. For example, with a
            // token already saved, success is shown at once.
            if (VersionUtils.isBiometricApiAvailable() && context != null) {
                val biometricProcessor = biometricPresenter.biometricProcessor as BiometricProcessorHolder
                val canAuthenticate = biometricProcessor.canAuthenticate(context)
                val hasSavedToken = biometricProcessor.hasSavedToken(context)
                // Offer to protect the PIN with biometrics before the result is shown
                if (canAuthenticate && !hasSavedToken) {
                    // showSuccessStatusAction is handed to the callback, and this branch does not
                    // call it itself.
                    val callback = BiometricAuthCallback(biometricPresenter, pin, ::showSuccessStatusAction)
                    val dialogContext = biometricPresenter.context
                    val dialog = BiometricDialogPresentation(
                        dialogContext.getString(R.string.vk_pay_checkout_biometric_create_token_dialog_title),
                        dialogContext.getString(R.string.vk_pay_checkout_biometric_create_token_dialog_subtitle),
                        dialogContext.getString(R.string.vk_pay_checkout_biometric_create_token_dialog_negative_button)
                    )
                    // ENCRYPTION mode here pairs with the DECRYPTION mode that
                    // authenticateWithBiometrics uses to read the stored token.
                    biometricProcessor.authenticate(
                        biometricPresenter.fragment,
                        callback,
                        dialog,
                        BiometricProcessor.AuthMode.ENCRYPTION
                    )
                } else {
                    showSuccessStatusAction()
                }
            } else {
                showSuccessStatusAction()
            }
        }
    }

    fun showSomethingWentWrong() {
        // Without a context nothing is shown, and the call returns silently.
        val ctx = view.context ?: return

        val tryLaterAction = { (WelleZaCheckout.getRouter() as CheckoutRouterImpl).closeCheckout() }
        // The error state has an empty second text. Its button closes checkout through the global
        // router, while the status itself goes through the injected router.
        val errorState = ErrorState(
                ctx.getString(R.string.vk_pay_checkout_something_wrong),
                "")
        val buttonAction =
                ButtonAction(StatusActionStyle.PRIMARY, ctx.getString(R.string.vk_pay_checkout_failed_try_again), tryLaterAction)
        CheckoutUtils.showStatus(router, Status(errorState, buttonAction))
    }

    override fun onDestroyView() {
        // Disposes this presenter's payment and decryption subscriptions together with the
        // biometric presenter's own subscriptions; the delegate is cast, so it must be a
        // BiometricVerificationPresenter.
        disposables.dispose()
        biometricDelegate?.let { (it as BiometricVerificationPresenter).disposables.dispose() }
    }

    // The lifecycle hooks of BackPressHandler, written out: reached through the Java interface
    // VerificationNavigation, Kotlin would look for defaults that interface does not have.
    override fun onBackPressed(): Boolean = false

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}

    /** The screen is gone for good: its running payment calls are dropped. */
    override fun dispose() {
        // Unlike onDestroyView, this leaves the biometric presenter's subscriptions running.
        disposables.dispose()
    }

    override fun onRestoreAccessClick() {
        // The access-restore event is logged before the restore screen opens, and the cast
        // requires the concrete router.
        WelleZaCheckout.getInstance().analytics.trackEvent(SchemeStat.TypeWelleZaCheckoutItem.EventType.ACCESS_RESTORE)
        (router as CheckoutRouterImpl).openFragment(PinRestoreFragment(), null)
    }

    override fun updateViewState() {
        // The description comes from the live singleton's config, not from the injected config
        // parameter.
        view.showOrderDescription(WelleZaCheckout.getInstance().config.extraPaymentOptions.uiDescription)
        view.showMessage(AmountFormatter.format(checkout.transactionInfo.amount, checkout.transactionInfo.currency))
    }

    override fun authenticateWithBiometrics(fragment: Fragment) {
        // Only success is overridden, so the other prompt callbacks keep the interface defaults.
        val biometricPromptResultListener = object : BiometricProcessor.AuthenticationCallback<BiometricPrompt.CryptoObject, BiometricProcessor.AuthenticationResultProvider<BiometricPrompt.CryptoObject>> {
            override fun onAuthenticationSucceeded(resultProvider: BiometricProcessor.AuthenticationResultProvider<BiometricPrompt.CryptoObject>) {
                super.onAuthenticationSucceeded(resultProvider)
                // If the delegate was cleared while the prompt was open, the result is dropped.
                val delegate = biometricDelegate ?: return
                val biometricPresenter = delegate as BiometricVerificationPresenter
                // A result without a crypto object throws NullPointerException, and one without a
                // cipher throws IllegalStateException, both inside this callback.
                val cryptoObject = (resultProvider as BiometricProcessorHolder.Result).result.cryptoObject!!
                // Each map consumes the previous step's output, so decoding must come before
                // cipher finalisation and byte-to-string conversion. Only the final string or
                // error crosses to the main thread, and the subscription is cancelled with this
                // presenter's disposables.
                val cipher = cryptoObject.cipher
                        ?: throw IllegalStateException("Cipher must be not null")

                // Read the stored token and decrypt it with the unlocked cipher
                disposables.add(Single.fromCallable(GetEncryptedDataCallable(biometricPresenter.tokenStore))
                        .subscribeOn(Schedulers.io())
                        .doOnEvent(TokenPresenceCheckConsumer.INSTANCE as BiConsumer<in String?, in Throwable?>)
                        .map(Base64DecodeFunction.INSTANCE)
                        .map(CipherFinalizeFunction(biometricPresenter, cipher))
                        .map(BytesToStringMapper.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            PresenterSubmitConsumer(this@PayVerificationPresenter),
                            PaymentFailureHandler(this@PayVerificationPresenter)
                        ))
            }
        }

        // With no biometric delegate, no prompt is shown and the call does nothing.
        val delegate = biometricDelegate ?: return
        val biometricPresenter = delegate as BiometricVerificationPresenter
        val context = biometricPresenter.context
        // The dialog texts come from the biometric presenter's context, and this prompt opens in
        // DECRYPTION mode against the stored token.
        val dialog = BiometricDialogPresentation(
            context.getString(R.string.vk_pay_checkout_biometric_pay_dialog_title),
            context.getString(R.string.vk_pay_checkout_biometric_pay_dialog_subtitle),
            context.getString(R.string.vk_pay_checkout_biometric_pay_dialog_negative_button)
        )
        (biometricPresenter.biometricProcessor as BiometricProcessorHolder).authenticate(
            fragment,
            biometricPromptResultListener,
            dialog,
            BiometricProcessor.AuthMode.DECRYPTION
        )
    }
}
