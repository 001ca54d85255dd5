/*
 * Runs as the doOnSubscribe step, so the loading state appears before the request is sent;
 * HideLoadingOnError clears it in doOnTerminate.
 */
package app.auth.password;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows loading for auth-by-state requests in PasswordPresenter.subscribeToAuth. The incoming
 * Disposable value is not used.
 */
public final class ShowLoadingOnStart implements Consumer {
    public final PasswordPresenter presenter;

    public ShowLoadingOnStart(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object data2) {
        PasswordPresenter presenter = this.presenter;
        Disposable data = (Disposable) data2;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.view.showLoading();
    }
}
