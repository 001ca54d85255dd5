/*
 * Reacts to each transaction status result in the standalone checkout. DONE shows a success status
 * with the formatted amount, then starts a two-second timer whose StandaloneTimerConsumer closes
 * the checkout. ENROLLED stops the status subscription and hands 3-D Secure data to
 * Handle3DSEnrolled. FAILED shows an error status with a retry button, and any other status has no
 * effect. The presenter's view must be a StandaloneLoaderFragment, and
 * CheckoutUtils.checkoutComponent must be set before a DONE result arrives.
 */
package app.checkout.status;

import android.content.Context;

import com.my.mygamesapp.R;
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.vkpay.checkout.feature.loader.standalone.Handle3DSEnrolled;
import com.vk.superapp.vkpay.checkout.feature.loader.standalone.HandleFailedPayStatus;
import com.vk.superapp.vkpay.checkout.feature.loader.standalone.HandleSuccessPayAction;
import com.vk.superapp.welleza.checkout.feature.success.Status;
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction;
import com.vk.superapp.welleza.checkout.feature.success.states.ErrorState;
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle;
import com.vk.superapp.welleza.checkout.feature.success.states.SuccessState;
import com.vk.superapp.welleza.checkout.feature.threedspayment.models.PaymentData3DS;
import com.vk.superapp.welleza.checkout.feature.threedspayment.models.PostData3DS;
import com.vk.superapp.welleza.checkout.feature.threedspayment.models.PostParams3DS;

import vk.pay.api.result.TransactionStatusResult;
import vk.pay.api.model.VkData3DS;
import welleza.checkout.CheckoutUtils;
import app.ui.checkout.format.AmountFormatter;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class StandaloneStatusConsumer implements Consumer {

    public final TransactionStatusPresenter presenter;

    public StandaloneStatusConsumer(TransactionStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        final TransactionStatusPresenter this$0 = presenter;
        TransactionStatusResult result = (TransactionStatusResult) o;

        ButtonAction action;
        Status status = null;
        String title;
        Context context;

        StatusActionStyle style = StatusActionStyle.PRIMARY;
        switch (result.transactionStatus) {
            case DONE:
                // If the checkout component is unset, requireNonNull throws NullPointerException,
                // and no success screen is shown.
                final VkTransactionInfo.Currency currency = Objects.requireNonNull(CheckoutUtils.checkoutComponent).getCurrency();
                final String subtitle = AmountFormatter.format(Objects.requireNonNull(CheckoutUtils.checkoutComponent).getAmount(), currency);

                // The title defaults to empty, so a fragment with no context still gets a status,
                // only without title text.
                title = "";
                context = ((StandaloneLoaderFragment) this$0.view).getContext();
                if (context != null) {
                    String resolvedTitle = context.getString(R.string.vk_pay_checkout_success_title);
                    if (resolvedTitle != null) {
                        title = resolvedTitle;
                    }
                }

                // The button label falls back to empty in the same way when no context is
                // available.
                String actionTitle = "";
                context = ((StandaloneLoaderFragment) this$0.view).getContext();
                if (context != null) {
                    String resolvedActionTitle = context.getString(R.string.vk_pay_checkout_transaction_done);
                    if (resolvedActionTitle != null) {
                        actionTitle = resolvedActionTitle;
                    }
                }

                // Pressing the button runs HandleSuccessPayAction, which sits on top of the
                // automatic close that the timer below schedules.
                action = new ButtonAction(
                        style,
                        actionTitle,
                        HandleSuccessPayAction.INSTANCE
                );

                // The formatted amount goes in as the first argument and the resolved title as the
                // second.
                SuccessState state1 = new SuccessState(
                        subtitle,
                        title
                );

                status = new Status(
                        state1,
                        action
                );
                CheckoutUtils.showStatus(
                        this$0.router,
                        status,
                        null,
                        2,
                        null
                );

                // closes the checkout two seconds after the success status is shown
                this$0.pollingSubscription =
                        Observable.timer(2L, TimeUnit.SECONDS)
                                .subscribe(
                                        new StandaloneTimerConsumer(this$0),
                                        Functions.ON_ERROR_MISSING,
                                        Functions.EMPTY_ACTION
                                );
                // The return ends the DONE case so the switch does not fall through into ENROLLED.
                return;
            case ENROLLED:
                // Disposing the status subscription first stops further status results from
                // reaching this consumer once 3-D Secure handling starts.
                Disposable s = this$0.statusSubscription;
                if (s != null) {
                    s.dispose();
                }

                final String transactionId = this$0.transactionId;
                final VkCheckoutPayMethod payMethod = this$0.payMethod;
                // The payment data starts with only the transaction id and pay method; handle()
                // adds the POST data taken from the result.
                PaymentData3DS paymentData3DS = new PaymentData3DS(transactionId, payMethod, null, 4);

                Handle3DSEnrolled handler = new Handle3DSEnrolled(this$0);

                // Throws IllegalArgumentException when the result carries no 3-D Secure data, and
                // by then the status subscription has already been disposed.
                PaymentData3DS paymentData3DS1 = handle(result, paymentData3DS);
                handler.invoke(paymentData3DS1);
                return;
            case FAILED:
                final String secondaryId = this$0.secondaryId;
                context = ((StandaloneLoaderFragment) this$0.view).getContext();
                // Without a context no strings can be resolved, so a FAILED result is dropped
                // silently and nothing is shown.
                if (context == null) return;

                title = "";

                action = handleFailedPay(secondaryId, context);

                // ErrorState gets the generic something-wrong text first and an empty title
                // second.
                status = new Status(
                        new ErrorState(
                                context.getString(R.string.vk_pay_checkout_something_wrong),
                                title
                        ),
                        action
                );

                CheckoutUtils.showStatus(
                        this$0.router,
                        status,
                        null,
                        2,
                        null
                );
                return;
            // Statuses other than DONE, ENROLLED and FAILED leave the presenter and the screen
            // untouched.
            default:
        }
    }

    /**
     * Builds the 3-D Secure POST target. The destination is the result's acsUrl, and the form
     * fields md, paReq and termUrl come from the result's data3ds. These are placed into a copy of
     * the given payment data.
     */
    PaymentData3DS handle(TransactionStatusResult result, PaymentData3DS paymentData3DS){
        final VkData3DS data3ds = result.data3ds;

        if (data3ds == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        final String md = data3ds.md;
        final String paReq = data3ds.paReq;
        final String termUrl = data3ds.termUrl;
        final String acsUrl = result.acsUrl;

        PostParams3DS postParams3DS = new PostParams3DS(md, paReq, termUrl);
        PostData3DS postData = new PostData3DS(acsUrl, postParams3DS);
        return PaymentData3DS.copy(paymentData3DS, null, null, postData, 3);
    }

    /**
     * Builds the retry button for a failed payment. It uses primary style and the try-again label,
     * and its action is HandleFailedPayStatus bound to the presenter's secondary id.
     */
    ButtonAction handleFailedPay(String secondaryId, Context context){
        final ButtonAction action;
        action = new ButtonAction(
                StatusActionStyle.PRIMARY,
                context.getString(R.string.vk_pay_checkout_failed_try_again),
                new HandleFailedPayStatus(secondaryId)
        );
        return action;
    }

}
