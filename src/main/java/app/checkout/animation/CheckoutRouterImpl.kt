package app.checkout.animation

import com.vk.superapp.welleza.checkout.data.model.AddCardMethod
import com.vk.superapp.welleza.checkout.feature.confirmation.newcard.BindNewCardFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.bottomsheet.WelleZaCheckoutBottomSheet
import com.vk.superapp.welleza.checkout.feature.success.CheckoutStatusFragment
import com.vk.superapp.welleza.checkout.feature.success.Status
import com.my.mygamesapp.R
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction
import com.vk.superapp.welleza.checkout.feature.success.states.ErrorState
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle
import com.vk.superapp.welleza.checkout.feature.verification.ErrorSystemStatusAction
import app.checkout.status.StandaloneLoaderFragment
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.welleza.checkout.feature.threedspayment.ThreeDsPageFragment
import com.vk.superapp.welleza.checkout.feature.threedspayment.models.PaymentData3DS
import app.welleza.checkout.feature.card.CardConfirmationFragment
import com.vk.superapp.welleza.checkout.data.model.Card
import com.vk.superapp.welleza.checkout.data.model.PayMethodData
import com.vk.superapp.welleza.checkout.feature.confirmation.base.PayMethodConfirmationFragment
import java.lang.ref.WeakReference
import android.os.Bundle
import com.vk.superapp.welleza.checkout.data.model.WelleZa
import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WalletPayMethod
import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WithCard
import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WelleZaConfirmationFragment
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment
import welleza.checkout.CheckoutUtils
import welleza.checkout.CheckoutErrorReason
import app.checkout.googlepay.result.GooglePayConfirmationFragment
import com.vk.superapp.welleza.checkout.data.model.GooglePay

/**
 * Router over the fragment manager of the checkout bottom sheet: each screen replaces the one
 * in the sheet's container and is put on the back stack under its tag.
 * Every move is skipped once the sheet is gone.
 */
class CheckoutRouterImpl(sheet: WelleZaCheckoutBottomSheet) : CheckoutRouter {

    /** The sheet hosting the screens; held weakly so a dismissed sheet can be collected. */
    @JvmField
    val sheetReference = WeakReference(sheet)

    private val fragmentManager: FragmentManager?
        get() = sheetReference.get()?.takeIf { it.isAdded }?.childFragmentManager

    /**
     * Shows [fragment] in the sheet. The back-stack tag is [tag], or the fragment's class name
     * when null, so [popBackStackTo] can return to the screen by that name.
     */
    fun openFragment(fragment: Fragment, tag: String?) {
        val sheet = sheetReference.get() ?: return
        val manager = fragmentManager ?: return
        val name = tag ?: fragment.javaClass.simpleName
        val height = sheet.contentView?.height ?: 0
        manager.beginTransaction()
            .replace(sheet.containerId, fragment, name)
            .addToBackStack(name)
            .commit()
        // Once the new screen is in, the sheet's height follows it.
        sheet.contentView?.post { sheet.animateHeight(height) }
    }

    /** Pops the screens above the one opened under [tag]; that screen stays shown. */
    fun popBackStackTo(tag: String) {
        fragmentManager?.popBackStack(tag, 0)
    }

    /** Drops every screen from the back stack, so the next opened screen is the only one. */
    fun reset() {
        val manager = fragmentManager ?: return
        if (manager.backStackEntryCount > 0) {
            manager.popBackStackImmediate(manager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** Starts the flow over after an error: the screens above the first one opened are dropped. */
    fun restart() {
        val manager = fragmentManager ?: return
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).id, 0)
        }
    }

    /**
     * Opens the status screen for [status]; [onBackPressedListener] decides what a back press there
     * does (null: the screen's default handling).
     */
    fun showStatus(status: Status, onBackPressedListener: CheckoutStatusFragment.OnBackPressedListener?) {
        openFragment(CheckoutStatusFragment.newInstance(status, onBackPressedListener), null)
    }

    /** Closes the sheet and with it the checkout. */
    fun closeCheckout() {
        sheetReference.get()?.dismissAllowingStateLoss()
    }

    /** Button of the success status: the payment is done and the checkout closes. */
    fun navigateToSuccess() {
        closeCheckout()
    }

    /**
     * Way out of a failed payment (its status button, or back from the 3-D Secure page): the
     * failure, an error text or the transaction id when known, is logged and the checkout closes.
     */
    fun navigateToError(message: String?) {
        WelleZaCheckout.logError("Checkout failed: $message")
        closeCheckout()
    }

    /**
     * Retry on the status shown when the pay methods failed to load: back to the methods list,
     * which then loads again.
     */
    fun onFailedFetchAction() {
        fragmentManager?.popBackStack()
    }

    /** Back press on that status: with no pay methods to choose from, the checkout closes. */
    fun onFailedFetchBackPressed() {
        closeCheckout()
    }

    /** Error screen for [reason], e.g. Google Pay not available here: its button closes the checkout. */
    fun showError(reason: CheckoutErrorReason) {
        WelleZaCheckout.logError("Checkout error: $reason")
        showErrorStatus()
    }

    /** The error status whose button closes the checkout. */
    private fun showErrorStatus() {
        val context = sheetReference.get()?.context ?: return
        val state = ErrorState(context.getString(R.string.vk_pay_checkout_something_wrong), context.getString(R.string.vk_pay_checkout_system_error_occured))
        showStatus(Status(state, ButtonAction(StatusActionStyle.PRIMARY, context.getString(R.string.vk_pay_checkout_failed_try_again), ErrorSystemStatusAction)), null)
    }

    /** Confirmation screen of the chosen pay method (a saved card, a new card, the wallet, Google Pay); a method with no screen here shows the error status. */
    fun openPayMethod(data: PayMethodData) {
        if (data is Card && hasWallet()) {
            // The user has a wallet: the saved card pays through it (wallet_bind_id) for the
            // whole amount, confirmed by the wallet's PIN.
            openPinVerification(WithCard(data.id, WelleZaCheckout.getInstance().transactionInfo.amount))
            return
        }
        val screen = when (data) {
            is Card -> CardConfirmationFragment()
            is AddCardMethod -> BindNewCardFragment()
            is WelleZa -> WelleZaConfirmationFragment()
            is GooglePay -> GooglePayConfirmationFragment()
            else -> null
        }
        if (screen == null) {
            // Cash has no confirmation screen in this build.
            WelleZaCheckout.logError("No confirmation screen for ${data.methodId}")
            showErrorStatus()
            return
        }
        openFragment(PayMethodConfirmationFragment.withData(screen, data), screen.getFragmentTag())
    }

    /**
     * After a pay call made on the screen [tag] (the new card's): the transaction's status is
     * polled as for the other methods (3-D Secure when the bank asks for it).
     */
    fun openPayMethod(method: VkCheckoutPayMethod, transactionId: String, tag: String) {
        openTransactionStatus(method, transactionId, null)
    }

    /** Loader that polls [transactionId] until the transaction ends and then shows its status. */
    fun openTransactionStatus(method: VkCheckoutPayMethod, transactionId: String, secondaryId: String?) {
        openFragment(StandaloneLoaderFragment.newInstance(method, transactionId, secondaryId), null)
    }

    /** The bank's 3-D Secure page for the payment; polling goes on after it. */
    fun openThreeDsPayment(paymentData: PaymentData3DS, secondaryId: String?) {
        openFragment(ThreeDsPageFragment.newInstance(paymentData, secondaryId), null)
    }

    /** True when the last loaded pay methods hold the user's wallet (its PIN is set). */
    private fun hasWallet(): Boolean =
        CheckoutUtils.checkoutComponent?.payMethodsSubject?.value?.any { it is WelleZa } == true

    /** The PIN entry (or biometric unlock) that pays with [method]. */
    fun openPinVerification(method: WalletPayMethod) {
        val fragment = PayVerificationFragment()
        fragment.arguments = Bundle().apply { putSerializable("pay_method", method) }
        openFragment(fragment, PIN_SCREEN_TAG)
    }

    override fun resetPin() {
        popBackStackTo(PIN_SCREEN_TAG)
    }

    private companion object {
        /** Tag of the PIN entry screen, the class name of PayVerificationFragment. */
        const val PIN_SCREEN_TAG = "PayVerificationFragment"
    }
}
