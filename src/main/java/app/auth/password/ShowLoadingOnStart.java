package app.auth.password;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows loading for auth-by-state requests in PasswordPresenter.subscribeToAuth. The incoming
 * m.c.a.c.c value is not used.
 */
public final class ShowLoadingOnStart implements m.c.a.d.f {
    public final PasswordPresenter presenter;

    public ShowLoadingOnStart(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object data2) {
        PasswordPresenter presenter = this.presenter;
        m.c.a.c.c data = (m.c.a.c.c) data2;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.view.showLoading();
    }
}
