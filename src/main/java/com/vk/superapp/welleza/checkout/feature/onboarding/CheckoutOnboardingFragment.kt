/*
 * Builds the onboarding screen in code as one vertical column: a pager of fixed height, its tabs,
 * the offer checkbox and the proceed button. The presenter is made in onViewCreated, once every
 * view exists. Each page selection fades the checkbox in and asks the presenter to update the
 * button from the checkbox's state. refreshProceedButton then enables or dims the button and sends
 * taps with the current page to the presenter.
 */
package com.vk.superapp.welleza.checkout.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.checkout.base.BaseMvpFragment
import app.checkout.ui.ContextHolder
import com.google.android.material.tabs.TabLayout
import com.my.mygamesapp.R

/**
 * The checkout onboarding: pages of what the wallet does, the offer checkbox and the proceed
 * button, enabled once the offer is accepted. [CheckoutOnboardingPresenter] fills it.
 */
class CheckoutOnboardingFragment : BaseMvpFragment<CheckoutPresenter>(), CheckoutOnboardingView {
    /**
     * Assigned in onCreateView; reading any of these four earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var checkBox: CheckBox
    lateinit var proceedButton: Button
    var viewPagerAdapter: OnboardingPagerAdapter? = null

    /** Each page shown makes the offer checkbox visible and refreshes the button. */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            checkBox.animate().alpha(1f).setDuration(450L).start()
            // While presenter is still null, ?. skips the update.
            presenter?.updateProceedButton(checkBox.isChecked)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        viewPager = ViewPager2(ctx).apply { id = R.id.vk_pay_checkout_onboarding_pager }
        tabLayout = TabLayout(ctx)
        checkBox = CheckBox(ctx).apply { id = R.id.vk_pay_checkout_onboarding_checkbox }
        proceedButton = Button(ctx).apply {
            id = R.id.vk_pay_checkout_onboarding_proceed
            setText(R.string.vk_pay_checkout_onboarding_button_text)
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            // 280dp turned into pixels, truncated by toInt(): at density 2.0 that is 560 px.
            addView(viewPager, LinearLayout.LayoutParams(match, (ctx.resources.displayMetrics.density * 280).toInt()))
            addView(tabLayout, LinearLayout.LayoutParams(match, wrap))
            addView(checkBox, LinearLayout.LayoutParams(match, wrap))
            addView(proceedButton, LinearLayout.LayoutParams(match, wrap))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // also() runs before the assignment, so presenter on this fragment is still unset while
        // onCreate and initOnboardingView run.
        presenter = CheckoutOnboardingPresenter(this, ContextHolder(requireContext())).also {
            it.onCreate()
            it.initOnboardingView()
        }
    }

    /** The button proceeds only with the offer accepted; otherwise it is dimmed and does nothing. */
    fun refreshProceedButton() {
        // The checkbox is read on each call, so the button only matches it after this runs again;
        // unchecked gives a disabled button at alpha 0.5.
        val accepted = checkBox.isChecked
        proceedButton.isEnabled = accepted
        proceedButton.alpha = if (accepted) 1f else .5f
        // Each call replaces the previous listener; the presenter gets the index of the page being
        // shown.
        proceedButton.setOnClickListener { presenter?.onNextStep(viewPager.currentItem) }
    }

    override fun onDetach() {
        // The presenter is told before the fragment itself detaches.
        presenter?.onDetach()
        super.onDetach()
    }
}
