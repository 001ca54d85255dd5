package com.vk.superapp.welleza.checkout.feature.threedspayment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.checkout.base.BaseMvpFragment
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.feature.threedspayment.models.PaymentData3DS

/**
 * The 3-D Secure step (the router's openThreeDsPayment): the bank's page (acsUrl) is opened with
 * the form the status gave (MD, PaReq, TermUrl) posted to it. When the bank sends the page on to
 * TermUrl, the step is over and [Checkout3dsPaymentPresenter] polls the transaction to its result.
 * A back press goes to the presenter (the sheet hands it to the screen on top).
 */
class ThreeDsPageFragment : BaseMvpFragment<CheckoutPresenter>(), ThreeDsPaymentView {

    /** The payment being confirmed; set from the arguments. */
    lateinit var paymentData: PaymentData3DS

    private var finished = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        paymentData = requireArguments().getSerializable(KEY_DATA) as PaymentData3DS
        presenter = Checkout3dsPaymentPresenter(this, paymentData.transactionId, WelleZaCheckout.getRouter()).also { it.onAttach() }
        val post = paymentData.postData3DS ?: throw IllegalArgumentException("No 3-D Secure form")
        val params = post.postData3DS
        return WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    if (url.startsWith(params.termUrl)) onBankDone()
                }
            }
            val form = "MD=" + Uri.encode(params.md) + "&PaReq=" + Uri.encode(params.paReq) + "&TermUrl=" + Uri.encode(params.termUrl)
            postUrl(post.acsUrl, form.toByteArray())
        }
    }

    /** The bank's page is done: the transaction's status is polled to its result. */
    fun onBankDone() {
        if (finished) return
        finished = true
        presenter?.startTransactionChecking(paymentData.method, paymentData.transactionId)
    }

    companion object {
        private const val KEY_DATA = "payment_data"
        private const val KEY_SECONDARY_ID = "secondary_id"

        @JvmStatic
        fun newInstance(data: PaymentData3DS, secondaryId: String?) = ThreeDsPageFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_DATA, data)
                putString(KEY_SECONDARY_ID, secondaryId)
            }
        }
    }
}
