/*
 * Binds one pay-method row of a list. createReferrer caches the row's container, logo and title
 * views, and bind reads them back from that referrer by id, so both must use the same three ids.
 * bind wraps the PayMethodData in the matching list item type, and the resource helpers turn that
 * item into the logo drawable and title using the confirmation fragment's context. The add-card
 * row gets a title from getPayMethodTitle and an extra bottom margin, while every other row's
 * title goes through ThemeAttributeResolver with the vk_text_secondary attribute.
 */
package app.checkout.methods.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.sdk.core.ui.adapter.AdapterDelegate
import core.ui.adapter.ViewReferrer
import lib.sdk.platform.pay.checkout.feature.methods.list.items.AddCardPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.CardPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.CashPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.GooglePayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.NoVkPayMethod as NoWelleZaMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.VkPayMethod as WelleZaMethod
import i.q.v.s.c.paymethod.PayMethodResourcesKt.getPayMethodDrawable
import i.q.v.s.c.paymethod.PayMethodResourcesKt.getPayMethodTitle
import com.vk.superapp.welleza.checkout.common.text.ThemeAttributeResolver
import com.my.mygamesapp.R
import com.vk.core.util.Screen
import com.vk.superapp.welleza.checkout.data.model.AddCardMethod
import com.vk.superapp.welleza.checkout.data.model.Card
import com.vk.superapp.welleza.checkout.data.model.Cash
import com.vk.superapp.welleza.checkout.data.model.GooglePay
import com.vk.superapp.welleza.checkout.data.model.NoWelleZa
import com.vk.superapp.welleza.checkout.data.model.PayMethodData
import com.vk.superapp.welleza.checkout.data.model.WelleZa
import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WelleZaConfirmationFragment

/**
 * Делегат адаптера для методов оплаты
 *
 * [fragment] - фрагмент подтверждения оплаты, из которого берётся контекст
 */
internal class PayMethodDelegate(private val fragment: WelleZaConfirmationFragment) : AdapterDelegate() {

    /**
     * requireContext is called on every bind, so binding while the fragment is detached from its
     * context throws IllegalStateException.
     */
    override fun bind(referrer: ViewReferrer, item: Any, position: Int) {
        // Items that are not PayMethodData fail here with ClassCastException.
        val method = item as PayMethodData
        // Each data subtype maps one to one onto a list item type; a subtype not listed here
        // throws IllegalArgumentException.
        val methodItem = when (method) {
            is Cash -> CashPayMethod(method)
            is WelleZa -> WelleZaMethod(method)
            is GooglePay -> GooglePayMethod(method)
            is Card -> CardPayMethod(method)
            is NoWelleZa -> NoWelleZaMethod(method)
            is AddCardMethod -> AddCardPayMethod(method)
            else -> throw IllegalArgumentException("Unknown pay method $method")
        }
        if (method is AddCardMethod) {
            (referrer.getView(R.id.item_pay_method_logo) as ImageView).setImageDrawable(getPayMethodDrawable(fragment.requireContext(), methodItem))
            (referrer.getView(R.id.item_pay_method_title) as TextView).text = getPayMethodTitle(fragment.requireContext(), methodItem)
            // The container's existing layout params must be margin params, or the cast throws
            // ClassCastException.
            val container = referrer.getView<View>(R.id.item_pay_method_container)
            container.layoutParams = (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Screen.dp converts 16 dp to pixels, so at density 2 the bottom margin becomes 32
                // px.
                bottomMargin = Screen.dp(16)
            }
        } else {
            (referrer.getView(R.id.item_pay_method_logo) as ImageView).setImageDrawable(getPayMethodDrawable(fragment.requireContext(), methodItem))
            (referrer.getView(R.id.item_pay_method_title) as TextView).text =
                ThemeAttributeResolver.resolveTitle(fragment.requireContext(), methodItem, R.attr.vk_text_secondary)
        }
    }

    /**
     * Registers exactly the three views whose ids bind reads back.
     */
    override fun createReferrer(itemView: View): ViewReferrer = ViewReferrer().apply {
        addViews(
            itemView.findViewById(R.id.item_pay_method_container),
            itemView.findViewById(R.id.item_pay_method_logo),
            itemView.findViewById(R.id.item_pay_method_title)
        )
    }
}
