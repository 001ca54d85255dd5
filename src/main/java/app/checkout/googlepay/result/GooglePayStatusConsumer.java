/*
 * Handles the result of a GooglePay payment for one GooglePayConfirmationPresenter, used as an
 * RxJava Consumer. A failed result becomes an error Status built from string resources of the
 * presenter's fragment context and is shown through the presenter's router. The ERROR status and
 * every other status differ only in the second error text and the button action. A successful
 * result hands the method and transaction id to the router to open the transaction status screen.
 * On failure nothing is shown when the fragment has no context.
 */
package app.checkout.googlepay.result;

import android.content.Context;

import com.my.mygamesapp.R;
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;
import com.vk.superapp.welleza.checkout.feature.confirmation.googlepay.ShowErrorSystemStatusActionKt;
import com.vk.superapp.welleza.checkout.feature.confirmation.googlepay.ShowSomethingWentWrongActionKt;
import com.vk.superapp.welleza.checkout.feature.success.Status;
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction;
import com.vk.superapp.welleza.checkout.feature.success.states.ErrorState;
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle;

import vk.pay.api.result.PayOperationResult;
import welleza.checkout.CheckoutUtils;
import app.checkout.base.BaseMvpFragment;
import app.checkout.animation.CheckoutRouter;
import app.checkout.animation.CheckoutRouterImpl;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import io.reactivex.rxjava3.functions.Consumer;

public final class GooglePayStatusConsumer implements Consumer {

    /**
     * Presenter whose view and router are read on every result; the view is used as a
     * BaseMvpFragment for its context.
     */
    public final GooglePayConfirmationPresenter view;

    public GooglePayStatusConsumer(final GooglePayConfirmationPresenter view) {
        this.view = view;
    }

    /**
     * Receives a PayOperationResult; any other type fails the cast.
     */
    @Override
    public final void accept(final Object arg4) {
        final GooglePayConfirmationPresenter googlePayConfirmationPresenter = this.view;
        final PayOperationResult payOperationResult = (PayOperationResult) arg4;
        // Fails fast if the consumer was built without a presenter, before any field of it is
        // read.
        Objects.requireNonNull(googlePayConfirmationPresenter);
        final StatusActionStyle primary = StatusActionStyle.PRIMARY;
        // Failure is judged only by isSuccessful().
        if (!payOperationResult.isSuccessful()) {
            final VkCheckoutResponse.VkCheckoutResponseStatus responseStatus = payOperationResult.status;
            // responseStatus must be non-null because its ordinal() is read. ERROR shows the
            // system error text. Every other status gets the generic message.
            switch (responseStatus) {
                case ERROR: {
                    // getContext() is null when the fragment is not attached to a host; the failed
                    // result is then dropped without showing anything.
                    final Context context = ((BaseMvpFragment) googlePayConfirmationPresenter.view).getContext();
                    if (context == null) {
                        break;
                    }
                    // This action becomes the button's action, so pressing the retry button runs
                    // it.
                    final Function0<Unit> errorSystemAction = ShowErrorSystemStatusActionKt.getShowErrorSystemStatusAction();
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(errorSystemAction, "buttonAction");
                    final String string = context.getString(R.string.vk_pay_checkout_something_wrong);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026checkout_something_wrong)");
                    final String string2 = context.getString(R.string.vk_pay_checkout_system_error_occured);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026out_system_error_occured)");
                    // For ERROR the title is the generic something-wrong text and the subtitle is
                    // the system-error text.
                    final ErrorState errorState2 = new ErrorState(string, string2);
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(errorSystemAction, "buttonAction");
                    final String string3 = context.getString(R.string.vk_pay_checkout_failed_try_again);
                    Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri\u2026heckout_failed_try_again)");
                    // Retry button in the primary style, labelled with the failed-try-again text.
                    final ButtonAction buttonAction = new ButtonAction(primary, string3, errorSystemAction);
                    final Status status = new Status(errorState2, buttonAction);
                    // The status screen is shown through the presenter's router, not through the
                    // fragment.
                    CheckoutUtils.showStatus(googlePayConfirmationPresenter.router, status, null, 2, null);
                    break;
                }
                default: {
                    final Context context = ((BaseMvpFragment) googlePayConfirmationPresenter.view).getContext();
                    if (context == null) {
                        break;
                    }
                    // Same layout as the ERROR case, but with the something-went-wrong action
                    // behind the button.
                    final Function0<Unit> somethingWentWrongAction = ShowSomethingWentWrongActionKt.getShowSomethingWentWrongAction();
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(somethingWentWrongAction, "buttonAction");
                    final String string4 = context.getString(R.string.vk_pay_checkout_something_wrong);
                    Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.stri\u2026checkout_something_wrong)");
                    // Unlike the ERROR case, no system-error text is loaded for the second field.
                    final ErrorState errorState3 = new ErrorState(string4, "");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(somethingWentWrongAction, "buttonAction");
                    final String string5 = context.getString(R.string.vk_pay_checkout_failed_try_again);
                    Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.stri\u2026heckout_failed_try_again)");
                    final ButtonAction buttonAction = new ButtonAction(primary, string5, somethingWentWrongAction);
                    final Status status2 = new Status(errorState3, buttonAction);
                    CheckoutUtils.showStatus(googlePayConfirmationPresenter.router, status2, null, 2, null);
                    break;
                }
            }
        } else {
            // Success opens the transaction status screen whatever the transaction status is. The
            // tag passed matches GooglePayConfirmationFragment.getFragmentTag().
            final VkCheckoutPayMethod method = payOperationResult.method;
            // The method and transaction id are passed on to the router as they come in the
            // result, without any check here.
            final String transactionId = payOperationResult.transactionId;
            final CheckoutRouter router = googlePayConfirmationPresenter.router;
            final int requestCode = GooglePayConfirmationFragment.REQUEST_CODE;
            ((CheckoutRouterImpl) router).openTransactionStatus(method, transactionId, "GooglePayConfirmationFragment");
        }
    }
}
