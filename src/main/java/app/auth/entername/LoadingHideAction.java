package app.auth.entername;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.entername.EnterNamePresenter;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lowers pendingRequests and loadingCount by one each, mirroring LoadingShowConsumer. Both counters
 * must stay balanced, or loading stays shown.
 */
public final class LoadingHideAction implements Action {
    public final EnterNamePresenter presenter;

    public LoadingHideAction(EnterNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BaseAuthPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.setPendingRequests(presenter.pendingRequests - 1);
        presenter.setLoadingCount(presenter.loadingCount - 1);
    }
}
