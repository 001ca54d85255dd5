/*
 * Error handler for the methods load. When the screen still has a Context, it logs the error
 * through WelleZaCheckout and asks the router to show a status screen with a something-went-wrong
 * title and one primary try-again button. Both texts come from the context's string resources, so
 * an attached screen is needed. The presenter's view must be a BaseMvpFragment and its router a
 * CheckoutRouterImpl.
 */
package app.checkout.methods2;

import android.content.Context;

import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.vkpay.checkout.feature.methods.FailedFetchBackPressedListener;
import com.vk.superapp.vkpay.checkout.feature.methods.FailedFetchStatus;
import com.vk.superapp.welleza.checkout.feature.success.Status;
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction;
import com.vk.superapp.welleza.checkout.feature.success.states.ErrorState;
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle;

import app.checkout.animation.CheckoutRouter;
import app.checkout.animation.CheckoutRouterImpl;
import app.checkout.base.BaseMvpFragment;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class FetchErrorConsumer implements Consumer {
    public final CheckoutMethodsPresenter presenter;

    public FetchErrorConsumer(CheckoutMethodsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable) {
        CheckoutMethodsPresenter presenter = this.presenter;
        Throwable error = (Throwable) throwable;
        Context context = ((BaseMvpFragment) presenter.view).getContext();
        // getContext() is null when the fragment is detached; the error is then dropped with no
        // logging and no status screen.
        if (context != null) {
            WelleZaCheckout.Companion.logError(error);
            FailedFetchStatus buttonAction = FailedFetchStatus.INSTANCE;
            String title = context.getString(R.string.vk_pay_checkout_something_wrong);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026checkout_something_wrong)");
            ErrorState state = new ErrorState(title, "");
            String buttonText = context.getString(R.string.vk_pay_checkout_failed_try_again);
            Intrinsics.checkNotNullExpressionValue(buttonText, "context.getString(R.stri\u2026heckout_failed_try_again)");
            // The button's action is FailedFetchStatus.INSTANCE, and closing the status goes to a
            // new FailedFetchBackPressedListener.
            ButtonAction action = new ButtonAction(StatusActionStyle.PRIMARY, buttonText, buttonAction);
            Status status = new Status(state, action);
            CheckoutRouter router = presenter.router;
            FailedFetchBackPressedListener onStatusClosed = new FailedFetchBackPressedListener();
            ((CheckoutRouterImpl) router).showStatus(status, onStatusClosed);
        }
    }
}
