/*
 * Turns the result of a Google Pay transaction into a payment request or a failure screen. On
 * success the token is read from the returned PaymentData JSON and passed to the presenter's
 * interactor. That request's outcome is observed on the main thread and handed to
 * GooglePayStatusConsumer, while a failed request is logged and ends in the failure status. On a
 * Google Pay error the status message is logged and the failure status is shown through the
 * presenter's router, and other result codes are ignored.
 */
package app.checkout.googlepay.result

import android.app.Activity
import android.content.Context
import app.sdk.superapp.pay.checkout.showStatus
import app.checkout.base.BaseMvpFragment
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.my.mygamesapp.R
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.feature.success.Status
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction
import com.vk.superapp.welleza.checkout.feature.success.states.ErrorState
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONException
import org.json.JSONObject

/**
 * Обрабатывает результат совершения транзакции Google Pay
 *
 * [presenter] - презентер подтверждения оплаты через Google Pay
 */
class GooglePayResultHandler(
    private val presenter: GooglePayConfirmationPresenter
) : Consumer<GooglePayTransactionEvent> {

    /**
     * parseToken runs synchronously before subscribing, so malformed PaymentData JSON throws
     * JSONException out of accept instead of reaching the error callback.
     */
    @Throws(JSONException::class)
    override fun accept(t: GooglePayTransactionEvent) {
        val data = t.data
        when (t.resultCode) {
            Activity.RESULT_OK -> {
                // A missing intent, or one without PaymentData, ends the call silently with no
                // status shown.
                data?.let { intent ->
                    PaymentData.getFromIntent(intent)?.let { paymentData ->
                        parseToken(paymentData).let { token ->
                            presenter.interactor.payBy(token)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(GooglePayStatusConsumer(presenter), {
                                    // The failure status is shown only when the view is a
                                    // BaseMvpFragment that still has a context; otherwise the
                                    // error is only logged.
                                    WelleZaCheckout.logError(it)
                                    (presenter.view as? BaseMvpFragment<*>)?.context?.let { context -> showFailureStatus(context) }
                                })
                        }
                    }
                }
            }
            AutoResolveHelper.RESULT_ERROR -> {
                data?.let {
                    // A status without a message returns before any failure screen, while a
                    // missing intent or status falls through to it.
                    AutoResolveHelper.getStatusFromIntent(it)?.let { status ->
                        status.statusMessage?.let { message ->
                            WelleZaCheckout.logError(message)
                        } ?: return
                    }
                }
                // Unlike the payBy error path, this cast is unchecked, so a view of another type
                // throws ClassCastException; a fragment with no context just returns.
                val context = (presenter.view as BaseMvpFragment<*>).context ?: return
                showFailureStatus(context)
            }
        }
    }

    /** The "something went wrong" status, whose button tries again. */
    private fun showFailureStatus(context: Context) {
        val action = context.getString(R.string.vk_pay_checkout_failed_try_again)
        presenter.router.showStatus(Status(
            ErrorState(
                context.getString(R.string.vk_pay_checkout_something_wrong),
                context.getString(R.string.vk_pay_checkout_system_error_occured)),
            ButtonAction(StatusActionStyle.PRIMARY, action) { }))
    }

    /**
     * Получает токен оплаты из результата транзакции в процессе оплаты
     *
     * [paymentData] - результат транзакции с токеном
     * return - токен оплаты
     */
    private fun parseToken(paymentData: PaymentData): String {
        // The token sits at paymentMethodData.tokenizationData.token; a missing key or non-object
        // value throws JSONException.
        return JSONObject(paymentData.toJson()).getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData").getString("token")
    }
}
