package app.auth.password;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows loading for the partial-token extend request. The incoming Disposable value is not used.
 */
public final class ShowLoadingOnSubscribe implements Consumer {
    public final PasswordPresenter presenter;

    public ShowLoadingOnSubscribe(PasswordPresenter presenter) {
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
