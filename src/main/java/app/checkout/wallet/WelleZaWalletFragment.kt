/*
 * Builds its view in code: a vertical layout holding a numeric, masked PIN field and a button that
 * runs createWallet. createWallet checks the PIN, then subscribes through the checkout component's
 * interactor and handles the answer on the main thread. On success the router is reset and the
 * methods list opens. Otherwise a toast explains the failure. The one pending call is kept in
 * request, and is disposed both when a new call starts and when the view goes.
 */
package app.checkout.wallet

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.checkout.animation.CheckoutRouterImpl
import com.my.mygamesapp.R
import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import welleza.checkout.CheckoutUtils

/**
 * Creates the wallet (the methods list's "create a wallet" row): the user sets the wallet's PIN,
 * the server creates the wallet, and the methods list opens again with it.
 */
class WelleZaWalletFragment : Fragment() {

    /**
     * Disposing the old call before a new one means that after a double tap only the last call's
     * answer is handled.
     */
    private var request: Disposable? = null

    /** The PIN field (four digits). */
    var pinField: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            pinField = EditText(context).apply {
                id = R.id.vk_pay_checkout_wallet_pin
                hint = context.getString(R.string.vk_pay_checkout_enter_new_pin)
                // The number class brings up a digit keypad, and the password variation masks what
                // is typed.
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }
            addView(pinField)
            addView(Button(context).apply {
                text = context.getString(R.string.vk_pay_checkout_method_no_wallet)
                setOnClickListener { createWallet() }
            })
        }
    }

    /** Sends the PIN if it has four digits; a shorter one is refused here. */
    fun createWallet() {
        val pin = pinField?.text?.toString().orEmpty()
        // matches needs the whole text to fit, so "123", "12345" and an empty field (the case when
        // pinField is null) all fail.
        if (!pin.matches(Regex("\\d{4}"))) {
            pinField?.error = getString(R.string.vk_pay_checkout_enter_new_pin)
            return
        }
        // With no checkout component the tap does nothing and shows no message.
        val interactor = CheckoutUtils.checkoutComponent ?: return
        request?.dispose()
        request = interactor.logErrors(interactor.dataSource.createWallet(pin))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.isOk) {
                    val router = WelleZaCheckout.getRouter() as CheckoutRouterImpl
                    router.reset()
                    router.openFragment(CheckoutMethodsFragment(), null)
                } else {
                    Toast.makeText(requireContext(), R.string.vk_pay_checkout_something_wrong, Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                WelleZaCheckout.logError(error)
                Toast.makeText(requireContext(), R.string.vk_common_network_error, Toast.LENGTH_SHORT).show()
            })
    }

    override fun onDestroyView() {
        // Disposing here stops the callbacks, which use requireContext and the router, from
        // running after the view is gone.
        request?.dispose()
        // Drops the field of the destroyed view so the fragment does not keep holding it.
        pinField = null
        super.onDestroyView()
    }
}
