package com.vk.superapp.welleza.checkout.feature.confirmation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.base.ui.BaseLoadingFragment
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
    abstract fun getFragmentTag(): String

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
            addView(Button(context).apply {
                id = R.id.vk_pay_checkout_confirm_pay
                text = context.getString(R.string.vk_pay_checkout_confirm_payment)
                setOnClickListener { presenter?.stop() }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = requireArguments().getSerializable(KEY_DATA) as PayMethodData
        presenter = createPresenter(data).also { it.start() }
    }

    /** Shows the order's amount and the chosen method. */
    fun showRows(interactor: CheckoutInteractor, data: PayMethodData) {
        amountView?.text = AmountFormatter.format(interactor.amount, interactor.currency)
        methodView?.text = if (data is Card) data.cardMask else data.methodId
    }

    override fun onDestroyView() {
        loader.let { (it.parent as? ViewGroup)?.removeView(it) }
        amountView = null
        methodView = null
        super.onDestroyView()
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
