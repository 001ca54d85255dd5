/*
 * Hides the presenter's loading state for the partial-token extend request. It is given to
 * doOnTerminate, so it runs on completion or error but not when disposed.
 */
package app.auth.password;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

public final class HideLoadingOnFinally implements Action {
    public final PasswordPresenter presenter;

    public HideLoadingOnFinally(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        PasswordPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.view.hideLoading();
    }
}
