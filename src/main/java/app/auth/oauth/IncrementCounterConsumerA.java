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
        // Adds one to the presenter's current n. The decrement runnables take it back, so each
        // increment needs one matching decrement.
        vkOAuthServicePresenter.J(vkOAuthServicePresenter.n + 1);
    }

    public IncrementCounterConsumerA(VkOAuthServicePresenter vkOAuthServicePresenter) {
        this.presenter = vkOAuthServicePresenter;
    }
}
