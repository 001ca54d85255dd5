/*
 * An RxJava Action that hides the login confirmation view's progress indicator when run, reading
 * the presenter's view at that moment.
 */
package app.loginconfirmation;

import com.vk.auth.base.BaseAuthPresenter;

import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDoneAction implements Action {
    public final LoginConfirmationAuthPresenter presenter;

    public ConfirmDoneAction(LoginConfirmationAuthPresenter presenter) {
        this.presenter = presenter;
    }

    // Hides the progress once the request has finished.
    @Override
    public final void run() {
        BaseAuthPresenter presenter = this.presenter;
        // Throws if the held presenter is null, before its view is read.
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        LoginConfirmationView view = (LoginConfirmationView) presenter.view;
        // Skips the call while the presenter holds no view.
        if (view != null) {
            view.hideProgress();
        }
    }
}
