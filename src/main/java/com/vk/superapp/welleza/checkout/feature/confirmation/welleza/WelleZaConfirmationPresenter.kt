package com.vk.superapp.welleza.checkout.feature.confirmation.welleza

import app.anim.recycler.PayMethodItem
import app.base.services.pay.checkout.feature.confirmation.base.CheckoutPresenter
import app.checkout.animation.CheckoutRouter
import app.checkout.animation.CheckoutRouterImpl
import app.checkout.methods.adapter.CardListMapper
import app.checkout.methods.adapter.CardsListConsumer
import app.checkout.methods.adapter.WelleZaConfirmationContract
import app.checkout.methods.adapter.WelleZaConfirmationView
import app.checkout.ui.actions.CheckoutInteractor
import app.modules.services.pay.checkout.screens.confirmation.adapter.NewCardItem
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.InfoItem
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.PayButtonItem
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.SavedCardItem
import app.ui.checkout.bonus.promo.PromoCode
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm
import com.vk.superapp.welleza.checkout.data.model.Card
import com.vk.superapp.welleza.checkout.data.model.WelleZa
import com.vk.superapp.welleza.checkout.feature.bind.model.Cvc
import com.vk.superapp.welleza.checkout.feature.bind.model.ExpireDate
import com.vk.superapp.welleza.checkout.feature.bind.model.Number
import io.reactivex.rxjava3.disposables.CompositeDisposable
import lib.sdk.platform.pay.checkout.feature.methods.list.items.CardPayMethod
import welleza.checkout.CheckoutUtils

/**
 * The wallet's confirmation (WelleZaConfirmationFragment): pays the order from the wallet. When the
 * balance is short of the amount, the list shows how much is missing and the card that tops the
 * wallet up by it (the first saved card, another one chosen by [selectCard], or a new card typed
 * into the form after [addNewCard]); the pay button opens the wallet's PIN entry with that method.
 */
class WelleZaConfirmationPresenter(
    view: WelleZaConfirmationContract,
    private val data: WelleZa,
    private val repository: CheckoutInteractor = CheckoutUtils.checkoutComponent!!,
    router: CheckoutRouter = WelleZaCheckout.getRouter(),
    /** The order's promo code (none in this build's checkout). */
    val promo: PromoCode? = null
) : CheckoutPresenter<WelleZa, CheckoutRouter>(view, data, repository, router), WelleZaConfirmationView {

    /** The user's saved cards, refilled from the loaded pay methods (CardsListConsumer). */
    @JvmField
    val cards: MutableList<Card> = ArrayList()

    private val disposables = CompositeDisposable()

    /** The saved card that tops the wallet up; null with the new-card form. */
    private var selectedCard: Card? = null

    /** The new card's form (after [addNewCard]): its last state. */
    private var newCard: NewCardItem? = null

    /** What the wallet lacks to pay the order (0: the balance is enough). */
    private val shortage: Int
        get() = (repository.amount - data.balance).coerceAtLeast(0)

    override fun start() {
        repository.payMethodsSubject?.let { methods ->
            disposables.add(methods.take(1).map(CardListMapper.INSTANCE).subscribe(CardsListConsumer(this)))
        }
        selectedCard = cards.firstOrNull()
        if (selectedCard == null && shortage > 0) newCard = NewCardItem(VkCardForm.CardState.Empty, true)
    }

    override fun createHeaderItems(): Array<PayMethodItem> =
        if (shortage > 0) arrayOf(InfoItem(shortage, repository.currency)) else emptyArray()

    override fun createItems(): Array<PayMethodItem> {
        if (shortage == 0) return emptyArray()
        val card = selectedCard
        return when {
            newCard != null -> arrayOf(newCard!!)
            card != null -> arrayOf(SavedCardItem(CardPayMethod(card)), PayButtonItem())
            else -> emptyArray()
        }
    }

    /** Pays from the wallet, topped up by the chosen card when the balance is short; the PIN confirms. */
    override fun pay() {
        val shortage = shortage
        val method: WalletPayMethod = when {
            shortage == 0 -> JustWallet.INSTANCE
            newCard != null -> {
                val state = newCard!!.cardState as? VkCardForm.CardState.Valid ?: run {
                    // An empty or wrong form is marked on every failing field.
                    val wrong = (newCard!!.cardState as? VkCardForm.CardState.Incorrect)?.incorrectFields
                    newCard!!.cardState = VkCardForm.CardState.Invalid(wrong ?: VkCardForm.CardField.values().toList())
                    refresh()
                    return
                }
                val form = state.cardData
                NewCard(
                    com.vk.superapp.welleza.checkout.feature.bind.model.Card(
                        Number(form.number.value), ExpireDate(form.expireDate.month, form.expireDate.year), Cvc(form.cvc.value)
                    ),
                    shortage
                )
            }
            selectedCard != null -> WithCard(selectedCard!!.id, shortage)
            else -> return
        }
        (router as CheckoutRouterImpl).openPinVerification(method)
    }

    /** Rows rebuilt from the current choice. */
    private fun refresh() {
        setItems(addButton((createHeaderItems() + createItems()).toMutableList()))
    }

    override fun showProgress() {
        setProgressVisible(true)
    }

    override fun hideProgress() {
        setProgressVisible(false)
    }

    override fun selectCard(card: Card) {
        selectedCard = card
        newCard = null
        refresh()
    }

    override fun addNewCard() {
        selectedCard = null
        newCard = NewCardItem(VkCardForm.CardState.Empty, true)
        refresh()
    }

    override fun setCardForm(dataToSave: VkCardForm.CardData) {
        setCardForm(VkCardForm.CardState.Valid(dataToSave))
    }

    override fun setCardForm(state: VkCardForm.CardState) {
        newCard?.cardState = state
    }

    override fun onDestroy() {
        disposables.clear()
    }
}
