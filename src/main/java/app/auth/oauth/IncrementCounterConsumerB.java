package app.auth.oauth;

import com.vk.auth.oauth.VkOAuthServicePresenter;

import m.c.a.d.f;

import kotlin.jvm.internal.Intrinsics;

public final class IncrementCounterConsumerB implements f {
    public final VkOAuthServicePresenter presenter;

    @Override
    public final void accept(Object obj) {
        VkOAuthServicePresenter vkOAuthServicePresenter = this.presenter;
        m.c.a.c.c disposable = (m.c.a.c.c) obj;
        Intrinsics.checkNotNullParameter(vkOAuthServicePresenter, "this$0");
        // Adds one to the presenter's current n. The decrement runnables take it back, so each
        // increment needs one matching decrement.
        vkOAuthServicePresenter.J(vkOAuthServicePresenter.n + 1);
    }

    public IncrementCounterConsumerB(VkOAuthServicePresenter vkOAuthServicePresenter) {
        this.presenter = vkOAuthServicePresenter;
    }
}
