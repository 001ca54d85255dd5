/*
 * Subscribe hook for a passport load. When refresh is asked to show progress, it attaches this
 * hook. At subscription, before any result or error arrives, the hook clears the presenter's last
 * data and sets the view's state visibility to 0, 8, 8.
 */
package app.auth.superapp;

import com.vk.auth.passport.VkBasePassportView;
import com.vk.auth.passport.VkPassportPresenter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingStartConsumer implements Consumer {
    public final PassportPresenter presenter;

    public LoadingStartConsumer(PassportPresenter passportPresenter) {
        this.presenter = passportPresenter;
    }

    @Override
    public final void accept(Object obj) {
        PassportPresenter passportPresenter = this.presenter;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(passportPresenter, "this$0");
        passportPresenter.lastData = null;
        // The presenter must be a VkPassportPresenter with a VkBasePassportView, or these casts
        // throw.
        VkPassportPresenter vkPassportPresenter = (VkPassportPresenter) passportPresenter;
        ((VkBasePassportView) vkPassportPresenter.view).setStateVisibility(0, 8, 8);
    }
}
