package com.vk.superapp.welleza.checkout.feature.confirmation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.recycler.PayMethodItem
import app.checkout.animation.CheckoutRouterImpl
import app.checkout.base.ui.BaseLoadingFragment
import app.ui.checkout.bonus.promo.PromoCode
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.feature.confirmation.adapter.DefaultCheckoutConfirmationAdapter
import app.checkout.ui.actions.CheckoutInteractor
import app.ui.animation.height.PayMethodConfirmationPresenter
import app.ui.checkout.format.AmountFormatter
import com.my.mygamesapp.R
import com.vk.superapp.welleza.checkout.data.model.Card
import com.vk.superapp.welleza.checkout.data.model.PayMethodData

/**
 * Confirmation screen of one pay method (the router's openPayMethod): the amount to pay, the
 * method, and the button that pays (the presenter's stop()). Each method's screen names its tag
 * and makes its presenter.
 */
abstract class PayMethodConfirmationFragment : BaseLoadingFragment<PayMethodConfirmationPresenter>() {

    /** Back-stack tag of the screen. */
    open fun getFragmentTag(): String = getFragmentName()

    /** The screen's name (its back-stack tag unless it names one). */
    open fun getFragmentName(): String = javaClass.simpleName

    /** The rows' adapter of a list screen (null: the amount, the method and a pay button). */
    open fun createAdapter(): DefaultCheckoutConfirmationAdapter? = null

    /** The callback of the list's rows (the adapter's). */
    open fun createAdapterCallback(): DefaultCheckoutConfirmationAdapter.CheckoutCallback? = null

    /** The same callback, under the name the wallet confirmation gives it. */
    open fun provideCheckoutCallback(): DefaultCheckoutConfirmationAdapter.CheckoutCallback? = createAdapterCallback()

    private var adapter: DefaultCheckoutConfirmationAdapter? = null

    /** The presenter for the chosen method [data]. */
    abstract fun createPresenter(data: PayMethodData): PayMethodConfirmationPresenter

    private var amountView: TextView? = null
    private var methodView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        hideLoader()
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = context.getString(R.string.vk_pay_checkout_method_confirmation_payment_amount) })
            amountView = TextView(context).apply { id = R.id.vk_pay_checkout_confirm_amount }.also { addView(it) }
            methodView = TextView(context).apply { id = R.id.vk_pay_checkout_confirm_method }.also { addView(it) }
            presenter = createPresenter(requireArguments().getSerializable(KEY_DATA) as PayMethodData)
            adapter = createAdapter()
            adapter?.let { rows ->
                addView(RecyclerView(context).apply {
                    id = R.id.vk_pay_checkout_confirm_list
                    layoutManager = LinearLayoutManager(context)
                    adapter = rows
                })
                return@apply
            }
            addView(Button(context).apply {
                id = R.id.vk_pay_checkout_confirm_pay
                text = context.getString(R.string.vk_pay_checkout_confirm_payment)
                setOnClickListener { presenter?.stop() }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.start()
    }

    /** Shows the order's amount and the chosen method. */
    fun showRows(interactor: CheckoutInteractor, data: PayMethodData) {
        amountView?.text = AmountFormatter.format(interactor.amount, interactor.currency)
        methodView?.text = if (data is Card) data.cardMask else data.methodId
    }

    /** Shows [items] in the list (list screens). */
    fun showItems(items: List<PayMethodItem>) {
        adapter?.items = ArrayList<Any>(items)
    }

    override fun onDestroyView() {
        loader.let { (it.parent as? ViewGroup)?.removeView(it) }
        adapter = null
        amountView = null
        methodView = null
        super.onDestroyView()
    }

    /** The list rows' actions common to every confirmation screen, sent to [presenter]. */
    open class PayMethodCallbacks(val presenter: PayMethodConfirmationPresenter?) :
        DefaultCheckoutConfirmationAdapter.CheckoutCallback {

        /** The pay button pays (the presenter's stop()). */
        override fun onProceed() {
            presenter?.stop()
        }

        /** "Change" goes back to the methods list. */
        override fun onChangeMethod() {
            (WelleZaCheckout.getRouter() as CheckoutRouterImpl).restart()
        }

        /** Bonus toggles and promo codes: no screen in this build offers them (nothing sends them). */
        override fun onToggle(checked: Boolean) {}

        override fun onPromoClick(promo: PromoCode) {}
    }

    companion object {
        const val KEY_DATA = "pay_method"

        /** [fragment] set up to confirm [data]. */
        @JvmStatic
        fun <F : PayMethodConfirmationFragment> withData(fragment: F, data: PayMethodData): F = fragment.apply {
            arguments = Bundle().apply { putSerializable(KEY_DATA, data) }
        }
    }
}
