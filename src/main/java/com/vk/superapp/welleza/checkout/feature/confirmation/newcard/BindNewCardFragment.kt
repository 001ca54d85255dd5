package com.vk.superapp.welleza.checkout.feature.confirmation.newcard

import app.ui.checkout.bonus.promo.PromoCode
import checkout.feature.confirmation.newcard.BindNewCardContract
import checkout.feature.confirmation.newcard.BindNewCardView
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm
import com.vk.superapp.welleza.checkout.data.model.AddCardMethod
import com.vk.superapp.welleza.checkout.data.model.PayMethodData
import com.vk.superapp.welleza.checkout.feature.confirmation.adapter.DefaultCheckoutConfirmationAdapter
import com.vk.superapp.welleza.checkout.feature.confirmation.base.PayMethodConfirmationFragment

class BindNewCardFragment : PayMethodConfirmationFragment(), BindNewCardContract {

    /**
     * Built on first access. The nullable cast lets a null presenter through, and the presenter
     * calls below are then skipped through ?.
     */
    private val adapterCallback: AdapterCallback by lazy {
        AdapterCallback(presenter as BindNewCardView?)
    }

    override fun getFragmentName(): String = "BindNewCardFragment"

    /**
     * Throws ClassCastException unless the screen was opened with AddCardMethod data.
     */
    override fun createPresenter(data: PayMethodData) = BindNewCardPresenter(
        this,
        payMethodData = data as AddCardMethod,
        router = WelleZaCheckout.getRouter()
    )

    override fun createAdapter() = BindNewCardConfirmationAdapter(adapterCallback)

    /**
     * Same instance the adapter receives, so both routes reach one presenter.
     */
    override fun createAdapterCallback(): DefaultCheckoutConfirmationAdapter.CheckoutCallback =
        adapterCallback

    /**
     * Sends card-form and save-card events to the presenter, and the shared actions to
     * PayMethodCallbacks.
     */
    class AdapterCallback(
        private val presenter: BindNewCardView?,
    ) : DefaultCheckoutConfirmationAdapter.CheckoutCallback,
        BindNewCardConfirmationAdapter.ConfirmationCallback {

        private val baseCallback = PayMethodConfirmationFragment.PayMethodCallbacks(presenter)

        override fun onCardChanged(card: VkCardForm.CardState) {
            presenter?.setCardForm(card)
        }

        override fun onToggle(checked: Boolean) {
            baseCallback.onToggle(checked)
        }

        /**
         * The save-card checkbox state goes to setLoading, which stores it as the save-card flag.
         */
        override fun onCheckedChange(checked: Boolean) {
            presenter?.setLoading(checked)
        }

        override fun onPromoClick(promo: PromoCode) = baseCallback.onPromoClick(promo)

        override fun onChangeMethod() { baseCallback.onChangeMethod() }

        override fun onProceed() { baseCallback.onProceed() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
