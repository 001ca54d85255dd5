/*
 * Reacts to the result of a card payment for one CardConfirmationPresenterImpl. A result that is
 * not ok shows a short toast with the response status name. An ok result with transaction status
 * DONE shows a success Status with the formatted amount and schedules CardTimerConsumer to close
 * checkout two seconds later. Any other transaction status opens the transaction status screen
 * through the router. The timer subscription goes into the presenter's disposables, so onDestroy
 * clears it and the close is cancelled.
 */
package app.welleza.checkout.feature.card;

import android.content.Context;
import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse;
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;
import com.vk.superapp.vkpay.checkout.feature.loader.standalone.HandleSuccessPayAction;
import com.vk.superapp.welleza.checkout.feature.success.Status;
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction;
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle;
import com.vk.superapp.welleza.checkout.feature.success.states.SuccessState;

import vk.pay.api.result.PayOperationResult;
import welleza.checkout.CheckoutUtils;
import app.ui.checkout.format.AmountFormatter;
import app.checkout.base.BaseMvpFragment;
import app.checkout.animation.CheckoutRouter;
import app.checkout.animation.CheckoutRouterImpl;

import io.reactivex.rxjava3.core.Observable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class CardStatusConsumer implements Consumer {

    public final CardConfirmationPresenterImpl presenter;

    public CardStatusConsumer(final CardConfirmationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object arg0) {
        final CardConfirmationPresenterImpl presenter = this.presenter;
        final PayOperationResult payOperationResult = (PayOperationResult) arg0;
        Objects.requireNonNull(presenter);
        // Checked with isOk(), unlike the GooglePay consumer, which checks isSuccessful().
        if (!payOperationResult.isOk()) {
            final VkCheckoutResponse.VkCheckoutResponseStatus status = payOperationResult.status;
            final CardConfirmationView view = presenter.view;
            // Both name() here and the switch below need a non-null enum; a null status or
            // transaction status throws NullPointerException.
            final String s = status.name();
            final BaseMvpFragment fragment = (CardConfirmationFragment) view;
            Objects.requireNonNull(fragment);
            Intrinsics.checkNotNullParameter(s, "message");
            // Duration 0 is Toast.LENGTH_SHORT; the text is the raw enum name, not a string
            // resource.
            Toast.makeText(fragment.getContext(), s, 0).show();
        } else {
            final TransactionStatusResponse.VkCheckoutTransactionStatus transactionStatus = payOperationResult.transactionStatus;
            switch (transactionStatus) {
                case DONE: {
                    // Amount and currency come from the interactor, not from the payment result.
                    final String amount = AmountFormatter.format(presenter.repository.getAmount(), presenter.repository.getCurrency());
                    final Context context = ((BaseMvpFragment) presenter.view).getContext();
                    String buttonText = "";
                    String title;
                    // A missing context falls back to an empty title instead of failing, and the
                    // button text below does the same.
                    if (context == null
                            || (title = context.getString(R.string.vk_pay_checkout_success_title)) == null) {
                        title = "";
                    }
                    final StatusActionStyle style = StatusActionStyle.PRIMARY;
                    final Context buttonContext = ((BaseMvpFragment) presenter.view).getContext();
                    if (buttonContext != null) {
                        final String doneText = buttonContext.getString(R.string.vk_pay_checkout_transaction_done);
                        if (doneText != null) {
                            buttonText = doneText;
                        }
                    }
                    // HandleSuccessPayAction is attached as the action of the done button.
                    final HandleSuccessPayAction action = HandleSuccessPayAction.INSTANCE;
                    final ButtonAction buttonAction = new ButtonAction(style, buttonText, action);
                    final SuccessState state = new SuccessState(amount, title);
                    CheckoutUtils.showStatus(presenter.router, new Status(state, buttonAction), null, 2, null);
                    // Закрыть экран через 2 секунды после успешной оплаты
                    final Disposable timer = Observable.timer(2L, TimeUnit.SECONDS).subscribe(new CardTimerConsumer(presenter), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                    presenter.disposables.add(timer);
                    break;
                }
                default: {
                    // Every status other than DONE hands the method and id to the router; the tag
                    // matches CardConfirmationFragment.getFragmentTag().
                    final CheckoutRouter checkoutRouter = presenter.router;
                    final VkCheckoutPayMethod vkCheckoutPayMethod = payOperationResult.method;
                    final String transactionId = payOperationResult.transactionId;
                    final int requestCode = CardConfirmationFragment.REQUEST_CODE;
                    ((CheckoutRouterImpl) checkoutRouter).openTransactionStatus(vkCheckoutPayMethod, transactionId, "CardConfirmationFragment");
                    break;
                }
            }
        }
    }

}
