/*
 * Drives the checkout onboarding screen. initOnboardingView builds three pager pages from
 * title/subtitle strings and images and wires the pager, tabs and consent checkbox. It also turns
 * the checkbox's last word into a link that opens the offer in a WebView bottom sheet. Checkbox
 * changes, next-step taps and button enabling arrive through onCheckedStateChanged, onNextStep and
 * updateProceedButton. Each of these casts the view to CheckoutOnboardingFragment and changes it
 * directly. checkboxChecked is the only state kept between calls.
 */
package com.vk.superapp.welleza.checkout.feature.onboarding

import android.animation.ObjectAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayoutMediator
import com.my.mygamesapp.R
import app.anim.SeparatorDecoration
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.modal.offsets.ModalSheetOffsets
import com.vk.core.util.Screen
import app.superapp.util.applySuperappTheme
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import app.checkout.base.BaseMvpFragment
import app.checkout.ui.ContextHolder
import com.vk.superapp.welleza.checkout.enableForceDark
import com.vk.superapp.welleza.checkout.feature.onboarding.finalstep.FinalStepFragment
import app.checkout.animation.CheckoutRouter
import app.checkout.animation.CheckoutRouterImpl
import com.vk.superapp.welleza.checkout.navigation.SheetDismissListener
import com.vk.superapp.welleza.checkout.openFragment
import i.q.v.s.c.paymethod.EmptyPayMethodDecoration
import app.ui.theme.ThemeUtils
import java.lang.ref.WeakReference

internal class CheckoutOnboardingPresenter(
    private val view: CheckoutOnboardingView,
    private val onboardingRepository: ContextHolder,
    private val router: CheckoutRouter = WelleZaCheckout.getRouter(),
) : CheckoutPresenter {

    /**
     * Holds the last value passed to onCheckedStateChanged. updateProceedButton reads it to decide
     * whether disabling has any effect.
     */
    private var checkboxChecked = false

    override fun updateProceedButton(enabled: Boolean) {
        // Enabling is left to the fragment's refreshProceedButton. Disabling acts only once the
        // box is checked: it drops the click listener and fades the button from its current alpha
        // to 0.5 over 450 ms. With the box unchecked, false changes nothing.
        if (enabled) {
            (view as CheckoutOnboardingFragment).refreshProceedButton()
        } else if (!enabled && checkboxChecked) {
            (view as CheckoutOnboardingFragment).also {
                it.proceedButton.setOnClickListener(null)
                WeakReference(it.proceedButton).get()?.let {
                    ObjectAnimator.ofFloat(
                        it, View.ALPHA, it.alpha, .5f
                    ).apply {
                        duration = 450L
                    }.start()
                }
            }
        }
    }

    override fun onDetach() = Unit

    override fun onNextStep(viewPagerCurrentItem: Int) {
        // Page index 2 ends the pager flow and opens FinalStepFragment. Any other index moves
        // forward one page.
        if (viewPagerCurrentItem == 2) {
            (router as CheckoutRouterImpl).openFragment(FinalStepFragment())
        } else {
            // From page 0 a tap shows page 1, and from page 1 it shows page 2. At page 2 the final
            // step opens instead.
            with((view as CheckoutOnboardingFragment).viewPager) {
                setCurrentItem(currentItem + 1)
            }
        }
    }

    /**
     * The new state is stored first, so later updateProceedButton calls see it. Both branches fade
     * the checkbox to full alpha over 450 ms. Checking swaps in the final button label. Unchecking
     * restores the first label and lets refreshProceedButton recompute the button.
     */
    override fun onCheckedStateChanged(isChecked: Boolean) {
        checkboxChecked = isChecked
        if (isChecked) {
            (view as CheckoutOnboardingFragment).also {
                WeakReference(it.checkBox).get()?.let {
                    ObjectAnimator.ofFloat(
                        it, View.ALPHA, it.alpha, 1f
                    ).apply {
                        duration = 450L
                    }.start()
                }

                // CompoundButton notifies its listener only when the value changes, so setting
                // true on an already ticked box fires no callback.
                it.checkBox.isChecked = true
                it.proceedButton.text = it.requireContext().getString(R.string.vk_pay_checkout_onboarding_button_text_final)
            }
        } else if (!isChecked) {
            (view as CheckoutOnboardingFragment).also {
                WeakReference(it.checkBox).get()?.let {
                    ObjectAnimator.ofFloat(
                        it, View.ALPHA, it.alpha, 1f
                    ).apply {
                        duration = 450L
                    }.start()
                }
                it.proceedButton.text = it.requireContext().getString(R.string.vk_pay_checkout_onboarding_button_text)
                it.refreshProceedButton()
            }
        }
    }

    override fun onStart() = Unit

    override fun onPause() = super.onPause()

    override fun onCreate() = Unit

    /**
     * Runs the interface's default handling, then returns false so this presenter does not consume
     * the back press.
     */
    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        return false
    }

    override fun onResume() = super.onResume()

    override fun onStop() = Unit

    override fun onDestroy() = super.onDestroy()

    override fun initOnboardingView() {
        // A detached fragment has no context, and error throws IllegalStateException here.
        val ctx = (view as BaseMvpFragment<*>).context ?: error("No context")

        val checkboxText = ctx.getString(R.string.vk_pay_checkout_onboarding_checkbox_text) ?: ""

        // The last word of the checkbox text becomes a link to the offer
        val linkStart = checkboxText.lastIndexOf(' ') + 1
        val linkEnd = checkboxText.length
        val spannable = SpannableString(checkboxText).apply {
            this.setSpan(
                OfferLinkSpan(fun() {
                    val linkTitle = onboardingRepository.context.getString(R.string.vk_pay_checkout_onboarding_offer_title)
                    with(router as CheckoutRouterImpl) {
                        // On each tap the title is read again. The handler acts only while the
                        // router still holds its sheet. It hides that sheet's dialog without
                        // dismissing it, then shows the offer in a new modal sheet. The dismiss
                        // listener of the new sheet is handed the hidden sheet.
                        sheetReference.get()?.also { sheet ->
                            sheet.dialog?.hide()

                            sheet.requireContext()?.let { ctx ->
                                val wv = WebView(ctx)
                                wv.enableForceDark()
                                wv.loadUrl("https://offer.example/terms")

                                ModalBottomSheet.Builder(ctx, null).apply {
                                    applySuperappTheme()

                                    params.decorator = SeparatorDecoration(ctx).apply {
                                        offsetProvider = EmptyPayMethodDecoration()
                                    }

                                    setView(wv)
                                    // The background color is resolved from the current theme
                                    // attribute, so it follows light or dark theme.
                                    val color = ThemeUtils.getThemeColor(ctx, R.attr.vk_background_content)
                                    params.backgroundColor = color
                                    params.title = linkTitle

                                    setOffsets(
                                        ModalSheetOffsets(
                                            .6f,
                                            Screen.dp(536)
                                        )
                                    )
                                    setOnDismissListener(SheetDismissListener(sheet))
                                    show()
                                }
                            }
                        }
                    }
                }),
                linkStart,
                linkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The same range gets a blue foreground color so the link stands out from the rest of
            // the text.
            val textColor = ContextCompat.getColor(ctx, R.color.vk_blue_200)
            this.setSpan(ForegroundColorSpan(textColor), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Turns the three resource pairs into strings in page order, so list index i is page i.
        val titleSubtitleSet = listOf(
            R.string.vk_pay_checkout_onboarding_page1_title to R.string.vk_pay_checkout_onboarding_page1_subtitle,
            R.string.vk_pay_checkout_onboarding_page2_title to R.string.vk_pay_checkout_onboarding_page2_subtitle,
            R.string.vk_pay_checkout_onboarding_page3_title to R.string.vk_pay_checkout_onboarding_page3_subtitle
        ).map { pair ->
            onboardingRepository.context.getString(pair.first) to onboardingRepository.context.getString(pair.second)
        }

        // The index picks the image. A fourth string pair without a matching branch here makes
        // error throw IllegalStateException.
        val pages = titleSubtitleSet.mapIndexed { i, pair ->
            val drawableResId = when (i) {
                0 -> R.drawable.vk_pay_checkout_onboarding_page1
                1 -> R.drawable.vk_pay_checkout_onboarding_page2
                2 -> R.drawable.vk_pay_checkout_onboarding_page3
                else -> error("no image found for onboarding's page #$i")
            }

            OnboardingPage(
                drawableResId,
                pair.first,
                pair.second
            )
        }

        (view as CheckoutOnboardingFragment).also {
            // Inside run, this is the pager. The adapter is set before attach, because
            // TabLayoutMediator throws if the pager has no adapter at that point.
            it.viewPager.run {
                it.viewPagerAdapter = OnboardingPagerAdapter(it.requireActivity(), pages)
                it.viewPager.apply {
                    setPageTransformer(OnboardingPageTransformer())
                    adapter = it.viewPagerAdapter
                    registerOnPageChangeCallback(it.pageChangeCallback)
                }

                TabLayoutMediator(
                    it.tabLayout,
                    this,
                    OnboardingTabStrategy
                ).attach()
            }

            it.checkBox.also { checkBox ->
                checkBox.text = spannable
                // The checkbox starts invisible at alpha 0. onCheckedStateChanged fades it to 1.
                checkBox.alpha = 0f
            }

            it.proceedButton.run {
                alpha = 1f
            }
            // The button starts fully opaque, and refreshProceedButton then sets its first enabled
            // state.
            it.refreshProceedButton()
            it.checkBox.setOnCheckedChangeListener(OnboardingCheckedChangeListener(it))
            // LinkMovementMethod lets the clickable span receive taps. Without it, the offer link
            // would not react.
            it.checkBox.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
