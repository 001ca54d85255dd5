package com.vk.superapp.welleza.checkout.feature.onboarding

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vk.superapp.welleza.checkout.feature.onboarding.`CheckoutOnboardingPagerFragment$Companion$Keys` as Keys

/** One onboarding page: its picture, title and subtitle. */
data class OnboardingPage(val iconRes: Int, val title: String, val subtitle: String)

/** One onboarding page shown; its arguments are under [Keys]. */
class CheckoutOnboardingPagerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(ImageView(context).apply { setImageResource(args.getInt(Keys.ICON.name)) })
            addView(TextView(context).apply { text = args.getString(Keys.TITLE.name); textSize = 20f; gravity = Gravity.CENTER })
            addView(TextView(context).apply { text = args.getString(Keys.SUBTITLE.name); gravity = Gravity.CENTER })
        }
    }
}

/** The pager's pages, one [CheckoutOnboardingPagerFragment] each. */
class OnboardingPagerAdapter(activity: FragmentActivity, private val pages: List<OnboardingPage>) : FragmentStateAdapter(activity) {
    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment = CheckoutOnboardingPagerFragment().apply {
        val page = pages[position]
        arguments = bundleOf(Keys.ICON.name to page.iconRes, Keys.TITLE.name to page.title, Keys.SUBTITLE.name to page.subtitle)
    }
}

/** Pages fade out as they slide away. */
class OnboardingPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - minOf(1f, Math.abs(position))
    }
}

/** The tabs are plain dots: nothing to set on them. */
object OnboardingTabStrategy : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = Unit
}

/** The offer link in the checkbox text. */
class OfferLinkSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

/**
 * Passes the offer checkbox's changes to the screen's presenter: first the button (enabled with
 * the box checked; dimmed when a checked box is cleared), then the checkbox state and button text.
 */
class OnboardingCheckedChangeListener(private val fragment: CheckoutOnboardingFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.presenter?.updateProceedButton(isChecked)
        fragment.presenter?.onCheckedStateChanged(isChecked)
    }
}
