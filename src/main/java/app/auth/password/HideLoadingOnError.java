/*
 * Hides the presenter's loading state for subscribeToAuth. It is given to doOnTerminate, so it
 * runs on completion as well as on error, but not on disposal.
 */
package app.auth.password;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

public final class HideLoadingOnError implements Action {
    public final PasswordPresenter presenter;

    public HideLoadingOnError(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        PasswordPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.view.hideLoading();
    }
}
