package app.base.services.pay.checkout.feature.confirmation.base

import app.anim.recycler.PayMethodItem
import app.checkout.animation.CheckoutRouter
import app.checkout.ui.actions.CheckoutInteractor
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.ReadyToPayItem
import app.sdk.superapp.welleza.checkout.feature.confirmation.base.BaseConfirmationPresenter
import app.ui.animation.height.PayMethodConfirmationView
import com.my.mygamesapp.R
import com.vk.superapp.welleza.checkout.data.model.PayMethodData
import com.vk.superapp.welleza.checkout.feature.confirmation.base.PayMethodConfirmationFragment

/**
 * Base of the list confirmation screens: the rows are the header items, the screen's items and
 * the pay button ([addButton]); they are shown when the screen starts. The button (and [stop])
 * calls [pay].
 */
abstract class CheckoutPresenter<D : PayMethodData, R : CheckoutRouter>(
    @JvmField val view: PayMethodConfirmationView<*>,
    payMethodData: D,
    repository: CheckoutInteractor,
    @JvmField val router: R
) : BaseConfirmationPresenter<D, R>(view, payMethodData, repository, router) {

    abstract fun createHeaderItems(): Array<PayMethodItem>

    abstract fun createItems(): Array<PayMethodItem>

    /** Pays with what the screen holds. */
    abstract fun pay()

    /** The pay button row. */
    open fun createButton(): PayMethodItem {
        val context = (view as PayMethodConfirmationFragment).requireContext()
        return ReadyToPayItem(context.getString(com.my.mygamesapp.R.string.vk_pay_checkout_confirm_payment))
    }

    /** [items] with the pay button added at the end. */
    open fun addButton(items: MutableList<PayMethodItem>): MutableList<PayMethodItem> =
        items.apply { add(createButton()) }

    override fun onStart() {
        if (items.isEmpty()) setItems(addButton((createHeaderItems() + createItems()).toMutableList()))
    }

    override fun stop() = pay()
}
