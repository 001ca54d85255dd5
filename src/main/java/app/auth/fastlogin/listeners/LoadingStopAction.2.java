package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;

/**
 * Clears the loading flag set by LoadingStartConsumer. The presenter's view must be a
 * VkFastLoginView.
 */
public final class LoadingStopAction implements m.c.a.d.a {

    public final VkFastLoginPresenter presenter;

    public LoadingStopAction(VkFastLoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        VkFastLoginPresenter presenter = this.presenter;
        VkFastLoginView vkFastLoginView = (VkFastLoginView) presenter.b_3;
        vkFastLoginView.l.setLoading(false);
    }
}
