/*
 * Base row holder for checkout pay-method items. It inflates a given layout or takes a ready view.
 * On bind it sets the row's logo from getPayMethodDrawable and its title from
 * ThemeAttributeResolver.resolve with the secondary text attribute. Subclasses add tap behaviour
 * in their own init blocks and keep this binding.
 */
package com.vk.superapp.welleza.checkout.feature.methods.adapter.holders

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.my.mygamesapp.R
import com.vk.core.ui.holder.ViewHolderBase
import com.vk.superapp.welleza.checkout.common.text.ThemeAttributeResolver
import com.vk.superapp.vkpay.checkout.feature.methods.adapter.CheckoutMethodsAdapter
import lib.sdk.platform.pay.checkout.feature.methods.list.items.PayMethodItem
import i.q.v.s.c.paymethod.PayMethodResourcesKt.getPayMethodDrawable

internal open class BaseCheckoutMethodHolder<T : PayMethodItem<*>> : ViewHolderBase<T> {

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the view is
     * not attached here.
     */
    constructor(layoutId: Int, parent: ViewGroup, itemSelectedListener: CheckoutMethodsAdapter.ItemSelectedListener) : this(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false), itemSelectedListener
    )

    constructor(parent: View, itemSelectedListener: CheckoutMethodsAdapter.ItemSelectedListener) : super(parent)

    /**
     * Both views are looked up once, on first use in bind, and then reused while the holder lives.
     */
    private val logoImageView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.item_pay_method_logo) }

    private val payMethodTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.item_pay_method_title) }

    /**
     * Every bind replaces both the logo and the title, so a recycled row keeps nothing from its
     * previous item.
     */
    override fun bind(model: T) {
        itemView.context.let { context ->
            logoImageView.setImageDrawable(getPayMethodDrawable(getContext(), model))
            SpannableString(
                ThemeAttributeResolver.resolve(
                    context,
                    model,
                    R.attr.vk_text_secondary
                )
            )
                .let { title -> payMethodTextView.text = title }
        }
    }
}
