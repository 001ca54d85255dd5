/*
 * Error handler for the profile request in PasswordPresenter.setAskPasswordData. Any Throwable
 * switches the view to its fallback state, and the error itself is ignored.
 */
package app.auth.password;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final PasswordPresenter presenter;

    public ErrorConsumer(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object err) {
        PasswordPresenter presenter = this.presenter;
        Throwable it = (Throwable) err;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.view.showFallback();
    }
}
