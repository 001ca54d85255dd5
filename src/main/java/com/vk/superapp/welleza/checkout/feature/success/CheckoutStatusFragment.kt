package com.vk.superapp.welleza.checkout.feature.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.checkout.base.BaseMvpFragment
import checkout.status.StatusHost
import checkout.status.StatusPresenter
import com.my.mygamesapp.R
import com.vk.superapp.welleza.checkout.WelleZaCheckout

/**
 * Checkout status screen: an icon, a title, a subtitle and up to two buttons, filled by
 * [StatusPresenter] from the [Status] passed in the arguments. A back press goes to the
 * [OnBackPressedListener] given when the screen was opened, if any.
 */
class CheckoutStatusFragment : BaseMvpFragment<StatusPresenter>(), StatusHost {

    /** Decides what a back press on the status screen does; true keeps the screen. */
    fun interface OnBackPressedListener {
        fun onBackPressed(): Boolean
    }

    @JvmField
    var icon: ImageView? = null

    @JvmField
    var title: TextView? = null

    @JvmField
    var subtitle: TextView? = null

    @JvmField
    var primaryButton: TextView? = null

    @JvmField
    var secondaryButton: TextView? = null

    /** Not kept across re-creation: a restored screen uses the default back handling. */
    private var onBackPressedListener: OnBackPressedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vk_pay_checkout_status_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        icon = view.findViewById(R.id.vk_pay_checkout_status_icon)
        title = view.findViewById(R.id.vk_pay_checkout_status_title)
        subtitle = view.findViewById(R.id.vk_pay_checkout_status_subtitle)
        primaryButton = view.findViewById(R.id.vk_pay_checkout_status_primary_button)
        secondaryButton = view.findViewById(R.id.vk_pay_checkout_status_secondary_button)
        val statusPresenter = StatusPresenter(this, WelleZaCheckout.getRouter())
        presenter = statusPresenter
        statusPresenter.showStatus(requireArguments().getSerializable(KEY_STATUS) as Status)
    }

    override fun onDestroyView() {
        icon = null
        title = null
        subtitle = null
        primaryButton = null
        secondaryButton = null
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean =
        onBackPressedListener?.onBackPressed() ?: super.onBackPressed()

    companion object {
        private const val KEY_STATUS = "status"

        /** A status screen showing [status]; [onBackPressedListener] null keeps the default back handling. */
        @JvmStatic
        fun newInstance(status: Status, onBackPressedListener: OnBackPressedListener?): CheckoutStatusFragment =
            CheckoutStatusFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_STATUS, status) }
                this.onBackPressedListener = onBackPressedListener
            }
    }
}
