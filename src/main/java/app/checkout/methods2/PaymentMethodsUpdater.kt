/*
 * Fills the pay methods screen when a list of methods arrives. The list is stored in the
 * presenter's analytics, extended with the add-card entry, sorted and mapped to row items for the
 * fragment's adapter. Next a perf timing is saved and a fully opaque progress bar is cross-faded
 * into the method list. Finally, when the router is a CheckoutRouterImpl whose sheet is still
 * referenced, the bottom sheet is expanded.
 */
package app.checkout.methods2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import lib.sdk.platform.pay.checkout.feature.methods.list.items.AddCardPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.CardPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.CashPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.GooglePayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.NoVkPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.VkPayMethod
import app.checkout.animation.CheckoutRouterImpl
import app.perf.PayCheckoutPerfChecker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.mygamesapp.R
import com.vk.superapp.welleza.checkout.data.model.AddCardMethod
import com.vk.superapp.welleza.checkout.data.model.Card
import com.vk.superapp.welleza.checkout.data.model.Cash
import com.vk.superapp.welleza.checkout.data.model.GooglePay
import com.vk.superapp.welleza.checkout.data.model.NoWelleZa
import com.vk.superapp.welleza.checkout.data.model.PayMethodData
import com.vk.superapp.welleza.checkout.data.model.WelleZa
import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Обновляет экран методов оплаты
 *
 * [presenter] - презентер методов оплаты
 */
class PaymentMethodsUpdater(private val presenter: CheckoutMethodsPresenter) : Consumer<List<PayMethodData>> {

    /**
     * The presenter's view must be a CheckoutMethodsFragment; any other view type throws
     * ClassCastException.
     */
    override fun accept(t: List<PayMethodData>) {
        presenter.analytics.eventData.payMethods = t
        (presenter.view as CheckoutMethodsFragment).apply {
            // The add-card entry is appended before sorting, so its position comes from
            // PayMethodData's ordering rather than from being last; an empty input yields a single
            // add-card row.
            adapter.setItems((t + listOf(AddCardMethod.INSTANCE)).sorted().map { when (it) {
                is Cash -> CashPayMethod(it)
                is WelleZa -> VkPayMethod(it)
                is GooglePay -> GooglePayMethod(it)
                is Card -> CardPayMethod(it)
                is NoWelleZa -> NoVkPayMethod(it)
                is AddCardMethod -> AddCardPayMethod(it)
                else -> throw IllegalStateException("No row for $it")
            } })

            PayCheckoutPerfChecker.instance.saveTiming(context)

            // The fade runs only while the progress bar is fully opaque, so updates after it has
            // faded, or a null progress bar, skip the animation.
            if (progressBar?.alpha == 1f) {
                AnimatorSet().apply {
                    val progressBarAnimator = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 1f, 0f)
                    val methodListAnimator = ObjectAnimator.ofFloat(methodsList, View.ALPHA, 0f, 1f)
                    // Both animators run together over 800 ms, the progress bar going from alpha 1
                    // to 0 while the list goes from 0 to 1.
                    play(progressBarAnimator).with(methodListAnimator)

                    setDuration(800L)

                    start()
                }
            }
        }

        (presenter.router as? CheckoutRouterImpl)
            ?.sheetReference?.get()
            ?.dialog.let { (it as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet) }
            ?.let {
                // A missing sheet, a dialog that is not a BottomSheetDialog or an absent
                // design_bottom_sheet view leaves the sheet state unchanged.
                BottomSheetBehavior.from(it)
                    .state = BottomSheetBehavior.STATE_EXPANDED
            }
    }
}
