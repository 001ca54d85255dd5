package app.auth.oauth;

import com.vk.auth.oauth.VkOAuthServicePresenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.disposables.Disposable;

public final class IncrementCounterConsumerA implements Consumer {
    public final VkOAuthServicePresenter presenter;

    @Override
    public final void accept(Object obj) {
        VkOAuthServicePresenter vkOAuthServicePresenter = this.presenter;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(vkOAuthServicePresenter, "this$0");
        // Adds one to the presenter's current loadingCount. The decrement runnables take it back, so each
        // increment needs one matching decrement.
        vkOAuthServicePresenter.setLoadingCount(vkOAuthServicePresenter.loadingCount + 1);
    }

    public IncrementCounterConsumerA(VkOAuthServicePresenter vkOAuthServicePresenter) {
        this.presenter = vkOAuthServicePresenter;
    }
}
