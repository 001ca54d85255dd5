/*
 * Hides the presenter's loading state. It is given to doOnTerminate for the silent-token extend
 * request, so it runs on completion or error but not when the subscription is disposed.
 */
package app.auth.password;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

public final class HideLoadingOnComplete implements Action {
    public final PasswordPresenter presenter;

    public HideLoadingOnComplete(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        PasswordPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.view.hideLoading();
    }
}
