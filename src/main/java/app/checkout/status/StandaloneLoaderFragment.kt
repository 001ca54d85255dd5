package app.checkout.status

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.checkout.animation.CheckoutRouterImpl
import app.checkout.base.BaseMvpFragment
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.welleza.checkout.WelleZaCheckout

/**
 * Loader screen shown while a payment's transaction is polled (the router's openTransactionStatus):
 * a progress circle; its [TransactionStatusPresenter] shows the result when the transaction ends.
 */
class StandaloneLoaderFragment : BaseMvpFragment<TransactionStatusPresenter>(), StandaloneLoaderView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val method = args.getSerializable(KEY_METHOD) as VkCheckoutPayMethod
        presenter = TransactionStatusPresenter(this, method, args.getString(KEY_TRANSACTION_ID)!!, args.getString(KEY_SECONDARY_ID), null, 0x10)
            .also { it.onCreate(); it.startPolling() }
    }

    // Fragment and StandaloneLoaderView both declare these hooks: the fragment's lifecycle wins.
    public override fun onStart() = super<BaseMvpFragment>.onStart()

    public override fun onResume() = super<BaseMvpFragment>.onResume()

    public override fun onPause() = super<BaseMvpFragment>.onPause()

    public override fun onStop() = super<BaseMvpFragment>.onStop()

    public override fun onDestroy() = super<BaseMvpFragment>.onDestroy()

    /** The screen's own disposal; its presenter is released when the screen is destroyed (BaseMvpFragment). */
    override fun dispose() {}

    /** A back press while polling leaves the checkout, like the loader's close. */
    override fun onBackPressed(): Boolean {
        close()
        return true
    }

    override fun close() {
        (WelleZaCheckout.getRouter() as CheckoutRouterImpl).closeCheckout()
    }

    companion object {
        private const val KEY_METHOD = "method"
        private const val KEY_TRANSACTION_ID = "transaction_id"
        private const val KEY_SECONDARY_ID = "secondary_id"

        @JvmStatic
        fun newInstance(method: VkCheckoutPayMethod, transactionId: String, secondaryId: String?) = StandaloneLoaderFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_METHOD, method)
                putString(KEY_TRANSACTION_ID, transactionId)
                putString(KEY_SECONDARY_ID, secondaryId)
            }
        }
    }
}
