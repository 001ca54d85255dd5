/*
 * Rx consumer that handles the result of one payment request for a PayVerificationPresenter. A
 * failed result hides the loader, clears the input and picks a screen by the ordinal of its error
 * type. A successful result whose transaction is DONE finishes the payment through the presenter.
 * Any other successful result starts polling the transaction status until a predicate reports it
 * finished, delivering each update to TransactionStatusHandler on the main thread. That polling
 * subscription is registered in the presenter's disposables.
 */
package app.verification.biometric;

import android.content.Context;

import com.my.mygamesapp.R;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.feature.success.Status;
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction;
import com.vk.superapp.welleza.checkout.feature.success.states.CustomState;
import com.vk.superapp.welleza.checkout.feature.success.states.ErrorState;
import com.vk.superapp.welleza.checkout.feature.success.states.Icon;
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle;
import com.vk.superapp.welleza.checkout.feature.threedspayment.models.PaymentData3DS;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationPresenter;
import com.vk.superapp.welleza.checkout.feature.verification.ErrorSystemStatusAction;
import com.vk.superapp.welleza.checkout.feature.verification.LimitPayerStatusAction;
import com.vk.superapp.welleza.checkout.feature.verification.NoMoneyStatusAction;
import com.vk.superapp.welleza.checkout.feature.verification.UserBannedAction;
import com.vk.superapp.welleza.checkout.feature.verification.UserBannedBackPressListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.fuseable.FuseToFlowable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableRepeatWhen;
import io.reactivex.rxjava3.internal.operators.single.SingleToFlowable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import vk.pay.api.result.PayOperationResult;
import welleza.checkout.CheckoutUtils;
import app.checkout.analytics.CheckoutAnalytics;
import app.checkout.base.BaseMvpFragment;
import app.checkout.ui.actions.CheckoutInteractor;
import app.checkout.status.StandaloneDelayMapper;
import app.checkout.status.StatusFinishedPredicate;
import app.checkout.animation.CheckoutRouter;
import app.checkout.animation.CheckoutRouterImpl;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableTakeUntilPredicate;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromPublisher;

public final class TransactionStatusConsumer implements Consumer<Object> {
    public final PayVerificationPresenter presenter;

    @Override
    public final void accept(Object o) {
        PayVerificationPresenter presenter = this.presenter;
        PayOperationResult result = (PayOperationResult) o;
        Objects.requireNonNull(presenter);
        // PRIMARY styles the buttons of the system-error, payer-limit and insufficient-money
        // statuses; the access-blocked button uses TERTIARY instead.
        StatusActionStyle style = StatusActionStyle.PRIMARY;
        if (!result.isSuccess()) {
            ((PayVerificationFragment) presenter.view).hideLoader();
            // Input is cleared before branching, so every error path starts from empty input; the
            // wrong-PIN branch clears it a second time.
            presenter.resetInput();
            // Dispatches on the ordinal of the result's error type.
            int ordinal = result.errorType.ordinal();
            // Traced mapping: 1 shows the system error status; 5 or 6 the wrong-PIN state; 7 or 8
            // the access-blocked status; 20 the payer-limit status; 21 the insufficient-money
            // status; any other value, such as 0 or 9, the generic failure screen. Only positions
            // are compared, so reordering the error enum moves results between branches.
            if (ordinal != 1) {
                if (ordinal != 5 && ordinal != 6) {
                    if (ordinal != 7 && ordinal != 8) {
                        if (ordinal != 20) {
                            if (ordinal != 21) {
                                // Fallback for every ordinal not matched above; what it shows is
                                // decided by the presenter.
                                presenter.showSomethingWentWrong();
                            } else {
                                Context context = ((BaseMvpFragment) presenter.view).getContext();
                                // Without a context this branch shows nothing, leaving the user
                                // with the loader already hidden and the input cleared.
                                if (context != null) {
                                    // Title and subtitle go through getStringOrEmpty, while the
                                    // button label below comes straight from context.getString and
                                    // is checked for null.
                                    String title = presenter.getStringOrEmpty(R.string.vk_pay_checkout_loader_insufficient_money_title);
                                    String subtitle = presenter.getStringOrEmpty(R.string.vk_pay_checkout_unable_to_replenish_balance);
                                    Icon icon = new Icon(R.drawable.vk_icon_error_outline_56, 0, 2);
                                    CustomState state = new CustomState(icon, title, subtitle);
                                    // Tapping the try-again button runs the NoMoneyStatusAction
                                    // singleton.
                                    NoMoneyStatusAction action = NoMoneyStatusAction.INSTANCE;
                                    Intrinsics.checkNotNullParameter(context, "context");
                                    Intrinsics.checkNotNullParameter(action, "buttonAction");
                                    String buttonText = context.getString(R.string.vk_pay_checkout_failed_try_again);
                                    Intrinsics.checkNotNullExpressionValue(buttonText, "context.getString(R.stri\u2026heckout_failed_try_again)");
                                    ButtonAction buttonAction = new ButtonAction(style, buttonText, action);
                                    // Routed the same way, with the same trailing arguments, as
                                    // the payer-limit and system-error statuses.
                                    CheckoutUtils.showStatus(presenter.router, new Status(state, buttonAction), null, 2, null);
                                }
                            }
                        } else {
                            Context context = ((BaseMvpFragment) presenter.view).getContext();
                            // As in the insufficient-money branch, a missing context suppresses
                            // this status entirely.
                            if (context != null) {
                                String title = presenter.getStringOrEmpty(R.string.vk_pay_checkout_exceeded_limit_payer);
                                // The payer-limit status has only a title; its subtitle is the
                                // empty string.
                                ErrorState state = new ErrorState(title, "");
                                LimitPayerStatusAction action = LimitPayerStatusAction.INSTANCE;
                                Intrinsics.checkNotNullParameter(context, "context");
                                Intrinsics.checkNotNullParameter(action, "buttonAction");
                                String buttonText = context.getString(R.string.vk_pay_checkout_failed_try_again);
                                Intrinsics.checkNotNullExpressionValue(buttonText, "context.getString(R.stri\u2026heckout_failed_try_again)");
                                ButtonAction buttonAction = new ButtonAction(style, buttonText, action);
                                // Its try-again button runs LimitPayerStatusAction.
                                CheckoutUtils.showStatus(presenter.router, new Status(state, buttonAction), null, 2, null);
                            }
                        }
                    } else {
                        // The result is set on the shared event data only for the ACCESS_BLOCKED
                        // event and cleared right after, so later events are not tagged with it.
                        CheckoutAnalytics analytics = WelleZaCheckout.Companion.getInstance().analytics;
                        analytics.eventData.setResult(result);
                        analytics.trackEvent(SchemeStat.TypeWelleZaCheckoutItem.EventType.ACCESS_BLOCKED);
                        analytics.eventData.setResult(null);
                        // Unlike the other status branches, this one builds its screen without
                        // checking the view's context, taking every string from getStringOrEmpty.
                        String title = presenter.getStringOrEmpty(R.string.vk_pay_checkout_welleza_access_denied);
                        String subtitle = presenter.getStringOrEmpty(R.string.vk_pay_checkout_restore_access_to_make_payment);
                        // Icon is built here from a drawable and a tint attribute, a different
                        // constructor from the one used for insufficient money.
                        Icon icon = new Icon(R.drawable.vk_icon_do_not_disturb_outline_56, R.attr.vk_icon_secondary);
                        CustomState state = new CustomState(icon, title, subtitle);
                        // The restore button is styled TERTIARY and its click runs
                        // UserBannedAction.
                        ButtonAction buttonAction = new ButtonAction(StatusActionStyle.TERTIARY,
                                presenter.getStringOrEmpty(R.string.vk_pay_checkout_restore),
                                UserBannedAction.INSTANCE);
                        UserBannedBackPressListener onBackPressed = new UserBannedBackPressListener();
                        CheckoutRouter router = presenter.router;
                        // This status bypasses CheckoutUtils and goes to the router cast to
                        // CheckoutRouterImpl together with a UserBannedBackPressListener; a router
                        // of another type makes that cast throw ClassCastException.
                        Status status = new Status(state, buttonAction);
                        ((CheckoutRouterImpl) router).showStatus(status, onBackPressed);
                    }
                } else {
                    // Wrong PIN: the flag and the remaining attempts are written to the
                    // presenter's verification info, e.g. a result with attemptsLeft 2 leaves
                    // verificationInfo.attemptsLeft at 2 and wrongPinState true.
                    int attemptsLeft = result.attemptsLeft;
                    presenter.config.verificationInfo.wrongPinState = true;
                    presenter.resetInput();
                    // No status screen is routed here; the loader and progress are hidden and the
                    // wrong-PIN error is shown on the verification view itself.
                    PayVerificationFragment fragment = (PayVerificationFragment) presenter.view;
                    fragment.hideLoader();
                    fragment.hideProgress();
                    fragment.showWrongPinError();
                    presenter.config.verificationInfo.attemptsLeft = attemptsLeft;
                }
            } else {
                Context context = ((BaseMvpFragment) presenter.view).getContext();
                // A missing context skips the system error status.
                if (context != null) {
                    ErrorSystemStatusAction action = ErrorSystemStatusAction.INSTANCE;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(action, "buttonAction");
                    // Title, subtitle and button label all come from context.getString and are
                    // each null-checked, so a null lookup throws instead of showing an empty
                    // field.
                    String title = context.getString(R.string.vk_pay_checkout_something_wrong);
                    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026checkout_something_wrong)");
                    String subtitle = context.getString(R.string.vk_pay_checkout_system_error_occured);
                    Intrinsics.checkNotNullExpressionValue(subtitle, "context.getString(R.stri\u2026out_system_error_occured)");
                    ErrorState state = new ErrorState(title, subtitle);
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(action, "buttonAction");
                    String buttonText = context.getString(R.string.vk_pay_checkout_failed_try_again);
                    Intrinsics.checkNotNullExpressionValue(buttonText, "context.getString(R.stri\u2026heckout_failed_try_again)");
                    ButtonAction buttonAction = new ButtonAction(style, buttonText, action);
                    Status status = new Status(state, buttonAction);
                    // Tapping the try-again button runs ErrorSystemStatusAction.
                    CheckoutUtils.showStatus(presenter.router, status, null, 2, null);
                }
            }
        } else if (result.transactionStatus == TransactionStatusResponse.VkCheckoutTransactionStatus.DONE) {
            ((PayVerificationFragment) presenter.view).hideLoader();
            // A DONE transaction on a successful result ends the flow: the loader is hidden, then
            // the presenter's success handling runs.
            presenter.handleSuccessPay();
        } else {
            // Every other successful status starts polling; the transaction id and pay method go
            // into PaymentData3DS, which TransactionStatusHandler receives with each update.
            String transactionId = result.transactionId;
            VkCheckoutPayMethod method = result.method;
            PaymentData3DS paymentData3DS = new PaymentData3DS(transactionId, method, null, 4);
            ((PayVerificationFragment) presenter.view).showLoader();
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(transactionId, "transactionId");
            // Relies on the static checkout component having been set; the Kotlin check throws if
            // it is still null.
            CheckoutInteractor checkoutInteractor = CheckoutUtils.checkoutComponent;
            Intrinsics.checkNotNull(checkoutInteractor);
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(transactionId, "transactionId");
            // One status request: fetched from the data source, wrapped in the interactor's error
            // and event logging, and after each success passed to the interactor's own
            // TransactionStatusHandler, a different class from the one used below.
            Single statusSingle = checkoutInteractor.logEvents(checkoutInteractor.logErrors(checkoutInteractor.dataSource.getTransactionStatus(method, transactionId))).doAfterSuccess(new app.checkout.ui.actions.TransactionStatusHandler(checkoutInteractor));
            Intrinsics.checkNotNullExpressionValue(statusSingle, "checkoutDataSource.trans\u2026 trackPaymentStatus(it) }");
            StandaloneDelayMapper standaloneDelayMapper = StandaloneDelayMapper.INSTANCE;
            Flowable statusFlowable;
            // The Single becomes a Flowable, through the fused path when the Single supports it,
            // so the repeat operator below can resubscribe to it.
            if (statusSingle instanceof FuseToFlowable) {
                statusFlowable = ((FuseToFlowable) statusSingle).fuseToFlowable();
            } else {
                statusFlowable = new SingleToFlowable<>(statusSingle);
            }
            Objects.requireNonNull(statusFlowable);
            // Repeats the transaction status request.
            FlowableRepeatWhen when = new FlowableRepeatWhen<>(statusFlowable, standaloneDelayMapper);
            StatusFinishedPredicate predicate = StatusFinishedPredicate.INSTANCE;
            // StandaloneDelayMapper receives the completion signals and decides whether and when
            // to resubscribe; repetition stops after the first status StatusFinishedPredicate
            // accepts, and that status is still delivered.
            FlowableTakeUntilPredicate repeated = new FlowableTakeUntilPredicate<>(when, predicate);
            Observable observable = new ObservableFromPublisher<>(repeated);
            Intrinsics.checkNotNullExpressionValue(observable, "repository.transactionSt\u2026          .toObservable()");
            // Each status reaches a TransactionStatusHandler holding the payment data on the main
            // thread; any error, including a failed request, goes to PaymentErrorHandler and ends
            // polling, while completion does nothing.
            Disposable disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new TransactionStatusHandler(presenter, paymentData3DS), new PaymentErrorHandler(presenter), Functions.EMPTY_ACTION);
            Intrinsics.checkNotNullExpressionValue(disposable, "checkTransactionStatus(m\u2026kTransactionStatusFailed)");
            Intrinsics.checkNotNullParameter(presenter, "this");
            Intrinsics.checkNotNullParameter(disposable, "receiver");
            // Registering the disposable with the presenter lets polling be disposed together with
            // the presenter's other subscriptions.
            presenter.getDisposables().add(disposable);
        }
    }

    public TransactionStatusConsumer(PayVerificationPresenter presenter) {
        this.presenter = presenter;
    }
}
