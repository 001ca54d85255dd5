package app.auth.oauth;

import com.vk.auth.oauth.VkOAuthServicePresenter;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class DecrementCounterRunnableA implements Action {
    public final VkOAuthServicePresenter presenter;

    @Override
    public final void run() {
        VkOAuthServicePresenter vkOAuthServicePresenter = this.presenter;
        Intrinsics.checkNotNullParameter(vkOAuthServicePresenter, "this$0");
        // Subtracts one from the presenter's loadingCount. Running it more often than the increments drives
        // the value below its start.
        vkOAuthServicePresenter.setLoadingCount(vkOAuthServicePresenter.loadingCount - 1);
    }

    public DecrementCounterRunnableA(VkOAuthServicePresenter vkOAuthServicePresenter) {
        this.presenter = vkOAuthServicePresenter;
    }
}
