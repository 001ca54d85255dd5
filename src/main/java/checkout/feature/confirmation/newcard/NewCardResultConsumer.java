/*
 * Handles the result of binding a new card, and the loader is hidden first in every case. A
 * successful result opens the returned pay method with its transaction id. An ERROR status shows a
 * system-error screen with a retry button, and any other failure falls back to the presenter's
 * failed status. The presenter's view must be both a BaseLoadingFragment and a BaseMvpFragment,
 * and its router must be a CheckoutRouterImpl.
 */
package checkout.feature.confirmation.newcard;

import android.content.Context;

import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.feature.confirmation.newcard.BindNewCardPresenter;
import com.vk.superapp.welleza.checkout.feature.confirmation.newcard.BindNewCardShowErrorSystemStatusActionKt;
import com.vk.superapp.welleza.checkout.feature.success.Status;
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction;
import com.vk.superapp.welleza.checkout.feature.success.states.ErrorState;
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle;

import vk.pay.api.result.PayOperationResult;
import welleza.checkout.CheckoutUtils;
import app.checkout.base.ui.BaseLoadingFragment;
import app.checkout.animation.CheckoutRouter;
import app.checkout.animation.CheckoutRouterImpl;
import app.checkout.base.BaseMvpFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class NewCardResultConsumer implements Consumer {

    public final BindNewCardPresenter presenter;

    public NewCardResultConsumer(BindNewCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        PayOperationResult result = (PayOperationResult) o;
        ((BaseLoadingFragment) presenter.view).hideLoader();

        // isOk() decides first, and the status field is read only for results that are not ok.
        if (result.isOk()) {
            CheckoutRouter router = presenter.router;
            // the last argument is the tag of the screen that opens the pay method
            ((CheckoutRouterImpl) router).openPayMethod(result.method, result.transactionId, "BindNewCardFragment");
        } else {
            // Only ERROR gets the system-error screen; every other status that is not ok gets the
            // presenter's generic failed status instead.
            switch (result.status) {
                case ERROR:
                    Context context = ((BaseMvpFragment) presenter.view).getContext();
                    // With no context the error is swallowed: the loader is already hidden, but no
                    // status is shown.
                    if (context != null) {
                        kotlin.jvm.functions.Function0<kotlin.Unit> buttonAction =
                                BindNewCardShowErrorSystemStatusActionKt.getBindNewCardShowErrorSystemStatusAction();
                        // The first argument is the generic something-wrong text and the second is
                        // the system-error text, in the same order the standalone FAILED branch
                        // uses.
                        ErrorState state = new ErrorState(
                                context.getString(R.string.vk_pay_checkout_something_wrong),
                                context.getString(R.string.vk_pay_checkout_system_error_occured)
                        );
                        ButtonAction action = new ButtonAction(
                                StatusActionStyle.PRIMARY,
                                context.getString(R.string.vk_pay_checkout_failed_try_again),
                                buttonAction
                        );
                        Status status = new Status(state, action);
                        // Goes through the same CheckoutUtils.showStatus helper as the standalone
                        // status flow, with the same trailing 2 and null arguments.
                        CheckoutUtils.showStatus(presenter.router, status, null, 2, null);
                    }
                    break;

                default:
                    presenter.showFailedStatus();
            }
        }
    }

}
