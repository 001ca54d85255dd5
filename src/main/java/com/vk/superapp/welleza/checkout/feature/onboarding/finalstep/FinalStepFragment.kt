/*
 * Shows the onboarding's final screen as a single centred text view built in code, with no layout
 * resource.
 */
package com.vk.superapp.welleza.checkout.feature.onboarding.finalstep

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.my.mygamesapp.R

/** The onboarding's last screen, opened by the proceed button: the offer is accepted. */
class FinalStepFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // Views built in code have no id of their own; this one makes the text view findable
            // by id.
            id = R.id.vk_pay_checkout_onboarding_final
            gravity = Gravity.CENTER
            setText(R.string.vk_pay_checkout_onboarding_final_text)
        }
}
