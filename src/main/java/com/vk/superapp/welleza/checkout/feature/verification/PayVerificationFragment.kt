/*
 * Shows the PIN-pad screen that confirms a wallet payment. It builds a PayVerificationPresenter
 * from the "pay_method" argument, binds the pad, dots, hint, amount and order-title views, and
 * forwards key presses, deletes and restore requests to that presenter. The presenter then calls
 * back through the view methods here to draw dots, hints, errors, the loader and the order
 * description. onCreate must run before onCreateView, because choosing the keyboard reads the
 * presenter's biometric delegate. View references are dropped in onDestroyView so they don't
 * outlive the layout.
 */
package com.vk.superapp.welleza.checkout.feature.verification

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.my.mygamesapp.R
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.util.Screen
import app.ui.utils.VersionUtils.isAtLeastM
import com.vk.pin.views.dots.PinDotsView
import com.vk.pin.views.keyboard.PinKeyboardView
import com.vk.superapp.api.dto.checkout.model.VkOrderDescription
import welleza.checkout.CheckoutUtils
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import app.checkout.base.ui.BaseLoadingFragment
import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WalletPayMethod
import app.checkout.animation.CheckoutRouterImpl
import app.ui.theme.ThemeUtils
import app.verification.biometric.BiometricVerificationPresenter
import app.verification.biometric.PaymentVerificationView
import app.verification.biometric.RetryClickListener
import app.verification.biometric.VerificationNavigation
import app.verification.biometric.VerificationScreen
import app.pin.keyboard.KeyboardKeyFactory
import com.vk.superapp.welleza.checkout.feature.pin.CheckoutPinBiometricKeyboardFactory
import com.vk.superapp.welleza.checkout.feature.pin.CheckoutPinNoBiometricKeyboardFactory

class PayVerificationFragment : BaseLoadingFragment<VerificationNavigation>(),
    PaymentVerificationView, VerificationScreen {

    private var dotsView: PinDotsView? = null
    private var keyboardView: PinKeyboardView? = null
    private var amountView: TextView? = null
    private var hintView: TextView? = null
    private var overlayView: View? = null
    private var restoreTextView: TextView? = null
    private var confirmTitleView: TextView? = null
    private var confirmSecondaryView: TextView? = null

    /**
     * Exposed as a Java field. It calls the presenter's restore-access handler and yields null
     * when no presenter is set.
     */
    @JvmField
    val restorePinAction: () -> Unit? = {
        presenter?.onRestoreAccessClick()
    }

    private val keysListener = object : VerificationKeysListener {
        override fun onKeyPressed(key: String) {
            presenter?.onKey(key)
        }

        override fun onDelete(clearAll: Boolean) {
            presenter?.onDelete(clearAll)
        }

        // A restore request from the pad starts biometric authentication on the presenter, with
        // this fragment passed in as the host.
        override fun onRestoreRequested() {
            presenter?.authenticateWithBiometrics(this@PayVerificationFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that isn't a WalletPayMethod, throws
        // IllegalArgumentException, so the screen can't start without a method.
        val method =
            arguments?.getSerializable("pay_method") as? WalletPayMethod
                ?: throw IllegalArgumentException("No method selected")
        // The presenter is stored in the field only after its biometric delegate has been
        // attached.
        val presenter = PayVerificationPresenter(this, 4, method, router = WelleZaCheckout.getRouter())
        // A biometric delegate is attached only when isAtLeastM() holds. Otherwise none is set
        // here, and keyboardKeyFactory picks the pad without the fingerprint key.
        if (isAtLeastM()) {
            presenter.biometricDelegate = BiometricVerificationPresenter(this, this, null, null, null, 28)
        }
        this.presenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.vk_pay_checkout_fragment_pay_verification, container, false)
        val root = v.findViewById<View>(R.id.root)
        // The bottom sheet's content height counts only when the router is a CheckoutRouterImpl
        // whose sheet reference and content view still exist. In every other case 0 is used.
        val bottomSheetHeight = with(WelleZaCheckout.getRouter()) {
            if (this is CheckoutRouterImpl) sheetReference.get()?.contentView?.height ?: 0 else 0
        }
        val pinContainerHeight = root.layoutParams.height
        // Example: a screen of 2000, a status bar of 80 and a sheet of 400 give 1520. A root laid
        // out at 1600 is shrunk to 1520, while a root at 1200 is left unchanged.
        val availableHeight = Screen.height(root.context) - Screen.statusBarHeight(root.context) - bottomSheetHeight
        if (pinContainerHeight > availableHeight) {
            CheckoutUtils.setViewHeight(root, availableHeight)
        }
        amountView = v.findViewById(R.id.vk_pay_checkout_amount)
        // The key factory is chosen once, at view creation, so the pad reflects biometric
        // availability at that moment.
        keyboardView = v.findViewById<PinKeyboardView>(R.id.vk_pay_checkout_pin_keyboard)
            .apply {
                setOnKeysListener(this@PayVerificationFragment.keysListener)
                setKeyboardKeyFactory(keyboardKeyFactory())
            }
        dotsView = v.findViewById(R.id.vk_pay_checkout_pin_dots)
        overlayView = v.findViewById(R.id.vk_pay_checkout_overlay)
        restoreTextView = v.findViewById(R.id.vk_pay_checkout_pin_restore_text)
        hintView = v.findViewById(R.id.vk_pay_checkout_hint)
        confirmTitleView = v.findViewById(R.id.vk_pay_checkout_confirm_title_primary)
        confirmSecondaryView = v.findViewById(R.id.vk_pay_checkout_confirm_title_secondary)
        restoreTextView?.setOnClickListener(RetryClickListener(this))
        return v
    }

    /** The pad's keys: with the fingerprint key where the device's biometrics can unlock the payment. */
    private fun keyboardKeyFactory(): KeyboardKeyFactory {
        // Falls back to the pad without the fingerprint key when the presenter isn't a
        // PayVerificationPresenter, when its delegate isn't a BiometricVerificationPresenter, or
        // when the processor reports it can't authenticate in that delegate's context.
        val biometrics = (presenter as? PayVerificationPresenter<*>)?.biometricDelegate as? BiometricVerificationPresenter
        return if (biometrics != null && biometrics.biometricProcessor.canAuthenticate(biometrics.context)) {
            CheckoutPinBiometricKeyboardFactory(PinKeyboardView.defaultKeyParams())
        } else {
            CheckoutPinNoBiometricKeyboardFactory(PinKeyboardView.defaultKeyParams())
        }
    }

    /** The order's description and amount above the PIN pad. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has bound every view, so the state the presenter pushes lands on
        // live views.
        presenter?.updateViewState()
    }

    override fun onDestroyView() {
        // The loader is detached from root before the base class tears down its own view state.
        root.removeView(loader)
        super.onDestroyView()
        // The view methods that touch these fields use safe calls, so presenter callbacks that
        // arrive after this point skip them instead of touching a dead layout.
        dotsView = null
        keyboardView = null
        amountView = null
        hintView = null
        overlayView = null
        restoreTextView = null
        confirmTitleView = null
        confirmSecondaryView = null
        // Resets the activity's requested orientation to unspecified whenever this view goes away.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun showLoader() {
        super.showLoader()
        // The overlay follows the base loader, and hideLoader sets it back to GONE.
        overlayView?.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        super.hideLoader()
        overlayView?.visibility = View.GONE
    }

    /**
     * Undoes showSuccess: it unlocks the pad and makes every key clickable again.
     */
    override fun hideProgress() {
        keyboardView?.run {
            keysLocked = false
            keys.forEach { it.view.isClickable = true }
        }
    }

    override fun showPinScreen() {
        // INVISIBLE keeps the hint's space in the layout, so the views below don't move when the
        // hint shows again.
        hintView?.visibility = View.INVISIBLE
    }

    /**
     * Locks the pad and makes each key unclickable, so no more digits reach the presenter.
     */
    override fun showSuccess() {
        keyboardView?.run {
            keysLocked = true
            keys.forEach { it.view.isClickable = false }
        }
    }

    override fun showErrorMessage(message: Int) {
        val string = requireContext().getString(message)
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
    }

    /**
     * Example: attemptsLeft = 2 picks the plural form for 2 and formats it with 2. The colour is
     * set back to secondary because showWrongPinError may have left it destructive.
     */
    override fun showTitle(attemptsLeft: Int) {
        hintView?.run {
            visibility = View.VISIBLE
            text = requireContext().resources.getQuantityString(
                R.plurals.vk_pay_checkout_attempts_left,
                attemptsLeft,
                attemptsLeft
            )
            setTextColor(ThemeUtils.getThemeColor(requireContext(), R.attr.vk_text_secondary))
        }
    }

    override fun clearDots() {
        dotsView?.reset()
    }

    override fun addDot() {
        dotsView?.stepForward()
    }

    override fun removeDot() {
        dotsView?.stepBack()
    }

    /**
     * Puts the dots in their error state and shows the wrong-PIN hint in the destructive colour.
     * The next showTitle call restores the secondary colour.
     */
    fun showWrongPinError() {
        dotsView?.showError()
        hintView?.apply {
            setText(R.string.vk_pay_checkout_wrong_pin_code)
            setTextColor(ThemeUtils.getThemeColor(requireContext(), R.attr.vk_destructive))
            visibility = View.VISIBLE
        }
    }

    override fun showMessage(amount: String) {
        amountView?.text = amount
    }

    /**
     * A Description sets both titles, hiding the subtitle when it is null or empty. NoDescription
     * shows the generic confirm-payment title with no subtitle. Any other subtype leaves both
     * views as they were.
     */
    override fun showOrderDescription(description: VkOrderDescription) {
        if (description is VkOrderDescription.Description) {
            confirmTitleView?.text = description.title
            confirmSecondaryView?.text = description.subtitle
            confirmSecondaryView?.setVisibleOrGone(!description.subtitle.isNullOrEmpty())
        } else if (description == VkOrderDescription.NoDescription.INSTANCE) {
            confirmTitleView?.text = requireContext().getString(R.string.vk_pay_checkout_confirm_payment)
            confirmSecondaryView?.setGone()
        }
    }

    /**
     * Pin keyboard listener that can also request a pin restore.
     */
    interface VerificationKeysListener : PinKeyboardView.KeysListener {
        fun onRestoreRequested()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
