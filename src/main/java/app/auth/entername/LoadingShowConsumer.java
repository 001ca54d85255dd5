package app.auth.entername;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.entername.EnterNamePresenter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Raises pendingRequests and loadingCount by one when it receives the check's Disposable.
 * LoadingHideAction must undo exactly this, or both counters stay raised.
 */
public final class LoadingShowConsumer implements Consumer {
    public final EnterNamePresenter presenter;

    public LoadingShowConsumer(EnterNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BaseAuthPresenter presenter = this.presenter;
        Disposable disposable = (Disposable) value;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.setPendingRequests(presenter.pendingRequests + 1);
        presenter.setLoadingCount(presenter.loadingCount + 1);
    }
}
