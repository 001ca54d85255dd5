/*
 * An RxJava Action that turns off the loading state of the fast-login view's loading button, the
 * reverse of LoadingStartConsumer. It casts the presenter's view to VkFastLoginView, so it needs
 * that view type.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingStopAction implements Action {
    public final VkFastLoginPresenter presenter;

    public LoadingStopAction(VkFastLoginPresenter vkFastLoginPresenter) {
        this.presenter = vkFastLoginPresenter;
    }

    @Override
    public final void run() {
        VkFastLoginPresenter vkFastLoginPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(vkFastLoginPresenter, "this$0");
        ((VkFastLoginView) vkFastLoginPresenter.view).loadingButton.setLoading(false);
    }
}
