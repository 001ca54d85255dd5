package com.vk.superapp.welleza.checkout.feature.confirmation.newcard

import app.base.services.api.dto.payment.card.FullCardData
import app.base.services.pay.checkout.analytics.CheckoutAnalytics2
import app.base.services.pay.checkout.checkoutComponent
import app.checkout.ui.actions.CheckoutInteractor
import app.checkout.ui.actions.PaymentResultRetryHandler
import app.checkout.base.ui.BaseLoadingFragment
import app.base.services.pay.checkout.feature.confirmation.base.CheckoutPresenter
import app.base.services.pay.checkout.feature.confirmation.items.BindInfoItem
import app.base.services.pay.checkout.feature.confirmation.items.NewCardItem
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.SaveCardItem
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.ConnectionSecureItem
import checkout.feature.confirmation.newcard.BindNewCardContract
import checkout.feature.confirmation.newcard.BindNewCardView
import checkout.feature.confirmation.newcard.NewCardErrorConsumer
import checkout.feature.confirmation.newcard.NewCardResultConsumer
import app.checkout.base.BaseMvpFragment
import app.checkout.animation.CheckoutRouter
import app.checkout.animation.CheckoutRouterImpl
import app.base.services.pay.checkout.showStatus
import app.anim.recycler.PayMethodItem
import com.my.mygamesapp.R
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm.CardField
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm.CardState.Empty
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm.CardState.Invalid
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm.CardState.Valid
import com.vk.superapp.welleza.checkout.data.model.AddCardMethod
import com.vk.superapp.welleza.checkout.feature.success.Status
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction
import com.vk.superapp.welleza.checkout.feature.success.states.ErrorState
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Pays with a card typed into the form and can save it for later, depending on the save-card
 * toggle.
 */
class BindNewCardPresenter(
    view: BindNewCardContract,
    private val repository: CheckoutInteractor = checkoutComponent!!,
    router: CheckoutRouter,
    private val analytics: CheckoutAnalytics2 =
        WelleZaCheckout.component.checkout().analytics,
    payMethodData: AddCardMethod,
) : CheckoutPresenter<AddCardMethod, CheckoutRouter>(
    view,
    payMethodData = payMethodData,
    repository = repository,
    router = router
),
    BindNewCardView {

    /**
     * Starts Empty and is replaced by setCardForm on every form change.
     */
    private var cardState: VkCardForm.CardState = Empty
    private var saveCard: Boolean = true
    /**
     * A single item instance that pay() updates in place, so list re-renders show the latest
     * validation state.
     */
    private val cardItem = NewCardItem(cardState, true)
    private val disposables = CompositeDisposable()
    override fun createHeaderItems(): Array<PayMethodItem> = arrayOf(
        BindInfoItem(repository.config.details.value, repository.transactionInfo)
    )

    override fun start() {
    }

    override fun addButton(items: MutableList<PayMethodItem>): MutableList<PayMethodItem> =
        items.apply {
            // Puts the button before the last element, e.g. [a, b, c] becomes [a, b, button, c].
            // An empty list throws, because lastIndex is -1.
            add(lastIndex, createButton())
        }

    override fun createItems(): Array<PayMethodItem> = arrayOf(
        cardItem,
        SaveCardItem(saveCard),
        ConnectionSecureItem.INSTANCE
    )

    override fun pay() {
        // An untouched form counts as invalid on all three fields, so pressing pay highlights
        // every field.
        if (cardState is Empty) {
            cardState = Invalid(
                listOf(
                    CardField.EXPIRE_DATE,
                    CardField.NUMBER,
                    CardField.CVC
                )
            )
        }
        cardItem.card = cardState
        if (cardState is Valid) {
            val card = (cardState as Valid).card
            (view as BindNewCardFragment).let {
                it.requireView().findViewById<VkCardForm>(
                    R.id.welleza_method_card_replenish_cardform
                ).clearFocus()
            }
            analytics.cardStorage.save(
                com.vk.superapp.welleza.checkout.data.model.Card(null, card.number.value, null, null, 13)
            )
            analytics.logEvent(SchemeStat.TypeWelleZaCheckoutItem.EventType.NEW_CARD_ACCEPT)
            (view as BaseLoadingFragment<*>).showLoader()
            // The request is wrapped by logErrors first, then logEvents.
            val result = repository.logEvents(
                repository.logErrors(
                    repository.dataSource.payByNewCard(
                        FullCardData(
                            card.cvc.value,
                            card.expireDate.toString(),
                            card.number.value,
                            saveCard
                        )
                    )
                )
            )
                .doAfterSuccess(PaymentResultRetryHandler(repository))
            // Kept in disposables so onDestroy releases it.
            disposables.add(
                result.subscribe(
                    NewCardResultConsumer(this),
                    NewCardErrorConsumer(this)
                )
            )
        } else if (cardState is Invalid) {
            // Empty was turned into Invalid above, so an untouched form always ends here and is
            // redrawn with errors.
            setItems(items)
        }
    }

    override fun setLoading(loading: Boolean) {
        saveCard = loading
        // Requires a SaveCardItem in items, because indexOfFirst returns -1 when there is none.
        items[items.indexOfFirst { it is SaveCardItem }] = SaveCardItem(loading)
    }

    override fun setCardForm(cardForm: VkCardForm.CardState) {
        cardState = cardForm
    }

    fun showFailedStatus() {
        // Returns without showing anything once the fragment has no context.
        val bindView = (view as BaseMvpFragment<*>).context ?: return
        showStatus(
            res = router,
            status = Status(
                ErrorState(
                    bindView.getString(R.string.vk_pay_checkout_something_wrong),
                    ""
                ),
                ButtonAction(
                    StatusActionStyle.PRIMARY,
                    bindView.getString(R.string.vk_pay_checkout_failed_try_again),
                    { (WelleZaCheckout.getRouter() as CheckoutRouterImpl).restart() }
                )
            )
        )
    }

    override fun onDestroy() {
        disposables.clear()
    }

}
