package lib.sdk.platform.pay.checkout.feature.methods.list.items

import com.my.mygamesapp.R
import com.vk.superapp.welleza.checkout.data.model.AddCardMethod
import com.vk.superapp.welleza.checkout.data.model.Card
import com.vk.superapp.welleza.checkout.data.model.Cash
import com.vk.superapp.welleza.checkout.data.model.GooglePay
import com.vk.superapp.welleza.checkout.data.model.NoWelleZa
import com.vk.superapp.welleza.checkout.data.model.PayMethodData
import com.vk.superapp.welleza.checkout.data.model.WelleZa

/** One row of the pay-methods list: the method [data] with its icon and its title (string id and format arguments). */
abstract class PayMethodItem<T : PayMethodData>(@JvmField val data: T) : app.anim.recycler.PayMethodItem {
    abstract fun getIconRes(): Int

    abstract fun getTitlePair(): Pair<Int, Array<String>>

    /** The method, as the wallet confirmation's card row reads it. */
    @JvmField
    val method: T = data
}

/** A saved card: its mask and expiry date. */
class CardPayMethod(data: Card) : PayMethodItem<Card>(data) {
    override fun getIconRes() = R.drawable.vk_icon_payment_card_outline_28
    override fun getTitlePair(): Pair<Int, Array<String>> = R.string.vk_pay_checkout_method_card to arrayOf(data.cardMask, data.expDate)
}

class CashPayMethod(data: Cash) : PayMethodItem<Cash>(data) {
    override fun getIconRes() = R.drawable.vk_icon_payment_card_outline_28
    override fun getTitlePair(): Pair<Int, Array<String>> = R.string.vk_pay_checkout_method_cash to emptyArray<String>()
}

class GooglePayMethod(data: GooglePay) : PayMethodItem<GooglePay>(data) {
    override fun getIconRes() = R.drawable.vk_icon_payment_card_outline_28
    override fun getTitlePair(): Pair<Int, Array<String>> = R.string.vk_pay_checkout_method_google_pay to emptyArray<String>()
}

/** The wallet with its balance. */
class VkPayMethod(data: WelleZa) : PayMethodItem<WelleZa>(data) {
    override fun getIconRes() = R.drawable.vk_icon_payment_card_outline_28
    override fun getTitlePair(): Pair<Int, Array<String>> = R.string.vk_pay_checkout_method_wallet to arrayOf(data.balance.toString())
}

/** No wallet yet: the row that creates one. */
class NoVkPayMethod(data: NoWelleZa) : PayMethodItem<NoWelleZa>(data) {
    override fun getIconRes() = R.drawable.vk_icon_add_circle_outline_28
    override fun getTitlePair(): Pair<Int, Array<String>> = R.string.vk_pay_checkout_method_no_wallet to emptyArray<String>()
}

class AddCardPayMethod(data: AddCardMethod) : PayMethodItem<AddCardMethod>(data) {
    override fun getIconRes() = R.drawable.vk_icon_add_circle_outline_28
    override fun getTitlePair(): Pair<Int, Array<String>> = R.string.vk_pay_checkout_method_add_card to emptyArray<String>()
}
