/*
 * Runs when an RxJava stream is subscribed and puts the fast-login view's loading button into its
 * loading state. LoadingStopAction does the reverse.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingStartConsumer implements Consumer {
    public final VkFastLoginPresenter presenter;

    public LoadingStartConsumer(VkFastLoginPresenter vkFastLoginPresenter) {
        this.presenter = vkFastLoginPresenter;
    }

    @Override
    public final void accept(Object obj) {
        VkFastLoginPresenter vkFastLoginPresenter = this.presenter;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(vkFastLoginPresenter, "this$0");
        ((VkFastLoginView) vkFastLoginPresenter.view).loadingButton.setLoading(true);
    }
}
