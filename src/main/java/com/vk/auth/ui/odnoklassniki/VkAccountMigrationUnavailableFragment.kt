/*
 * Shows a screen saying that account linking failed, with the service name filled into the
 * message. The toolbar carries a tinted logo and a back arrow that hides the keyboard and goes
 * back. The "try another number" and support views get click listeners built around this fragment.
 */
package com.vk.auth.ui.odnoklassniki

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.auth.phone.VkIdLogoDrawableFactory
import app.auth.unavailable.BackClickListener
import app.auth.unavailable.SupportClickListener
import ui.theme.ThemedInflaterKt
import com.my.mygamesapp.R
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.utils.AuthUtils

class VkAccountMigrationUnavailableFragment : Fragment() {

    lateinit var tryAnotherPhoneButton: View
    lateinit var supportButton: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is wrapped with the app theme; attachToRoot is false because the fragment
        // framework adds the returned view to the container.
        return ThemedInflaterKt.withAppTheme(inflater).inflate(R.layout.vk_auth_linking_account_unavailable_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<VkAuthToolbar>(R.id.toolbar)?.apply {
            setPicture(VkIdLogoDrawableFactory.INSTANCE.tintLogoDrawable(requireContext(), null))
        }

        supportButton = view.findViewById(R.id.support_button)
        tryAnotherPhoneButton = view.findViewById(R.id.try_another_number_text_view)

        // This string is inserted into the failure message below as its format argument.
        val serviceName = getString(R.string.vk_account_linking_friends)
        view.findViewById<TextView>(R.id.subtitle_text_view).text =
            getString(R.string.vk_account_linking_failed, serviceName)
        view.findViewById<VkAuthToolbar>(R.id.toolbar).apply {
            setNavigationIconVisible(true)
            setNavigationOnClickListener {
                // The keyboard is hidden before the back navigation leaves this screen.
                AuthUtils.hideKeyboard(it.context)
                requireActivity().onBackPressed()
            }
        }

        tryAnotherPhoneButton.setOnClickListener(BackClickListener(this))
        supportButton.setOnClickListener(SupportClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hidden here as well, so a keyboard left open by the previous screen is closed before
        // this one is drawn.
        AuthUtils.hideKeyboard(requireContext())
    }

    companion object {
        /** The static that the click listeners read (INDEX); the screen has no other index. */
        const val INDEX = 0
    }
}
