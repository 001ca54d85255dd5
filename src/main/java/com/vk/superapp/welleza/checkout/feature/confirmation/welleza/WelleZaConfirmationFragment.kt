package com.vk.superapp.welleza.checkout.feature.confirmation.welleza

import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm
import com.vk.superapp.welleza.checkout.data.model.PayMethodData
import com.vk.superapp.welleza.checkout.data.model.WelleZa
import com.vk.superapp.welleza.checkout.feature.confirmation.adapter.DefaultCheckoutConfirmationAdapter
import app.ui.checkout.bonus.promo.PromoCode
import com.vk.superapp.welleza.checkout.feature.confirmation.base.PayMethodConfirmationFragment
import app.ui.animation.height.PayMethodConfirmationPresenter
import app.checkout.methods.adapter.WelleZaConfirmationContract
import app.checkout.methods.adapter.WelleZaConfirmationView

internal class WelleZaConfirmationFragment : PayMethodConfirmationFragment(), WelleZaConfirmationContract {

    override fun getFragmentTag() = "WelleZaConfirmationFragment"

    override fun createPresenter(data: PayMethodData): PayMethodConfirmationPresenter {
        // Throws ClassCastException unless the data is WelleZa; the promo is read once, when the
        // presenter is created.
        return WelleZaConfirmationPresenter(this, data as WelleZa, promo = WelleZaCheckout.getPromo())
    }

    private var bottomSheet: ModalBottomSheet? = null
    override fun provideCheckoutCallback(): DefaultCheckoutConfirmationAdapter.CheckoutCallback {
        return adapterCallback
    }

    override fun createAdapter(): DefaultCheckoutConfirmationAdapter {
        return WelleZaConfirmationAdapter(callback = adapterCallback)
    }

    /**
     * Created on first use, so the presenter must already exist by then; the adapter and
     * provideCheckoutCallback share this one instance. A null presenter gives a null listener, and
     * any other presenter type throws ClassCastException.
     */
    private val adapterCallback by lazy { AdapterCallback(presenter as WelleZaConfirmationView?) }

    class AdapterCallback(
        private val listener: WelleZaConfirmationView?
    ) : a(listener), DefaultCheckoutConfirmationAdapter.CheckoutCallback, WelleZaConfirmationAdapter.Callback {

        /**
         * Promo, method-change and proceed events go through the shared PayMethodCallbacks with
         * the same listener.
         */
        private val payMethodCallbacks = PayMethodConfirmationFragment.PayMethodCallbacks(listener)

        override fun onCardChanged(card: VkCardForm.CardState) {
            listener?.setCardForm(card)
        }

        override fun onToggle(toShow: Boolean) {
            // A null presenter makes this a no-op.
            payMethodCallbacks.presenter?.setProgressVisible(toShow)
        }

        override fun onPromoClick(promo: PromoCode) {
            payMethodCallbacks.onPromoClick(promo)
        }

        override fun onChangeMethod() {
            payMethodCallbacks.onChangeMethod()
        }

        override fun onProceed() {
            payMethodCallbacks.onProceed()
        }
    }

    /** The rows' callback as the wallet rows' click listeners read it: [a] is the screen's presenter. */
    open class a(@JvmField val a: WelleZaConfirmationView?)

    /** Picker of the card that tops the wallet up (PayMethodClickListener closes it). */
    @JvmField
    var checkoutPayMethodFragment: ModalBottomSheet? = null

    /** The screen's presenter as the card picker's clicks reach it (set once the view is made). */
    @JvmField
    var view: WelleZaConfirmationView? = null

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view = presenter as? WelleZaConfirmationView
    }
}
