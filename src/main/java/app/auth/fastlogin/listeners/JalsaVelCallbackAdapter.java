/*
 * Routes the JalsaVel handler's auth callbacks to the fast-login view. onStart and onFinish switch
 * the button's loading state on and off, both error callbacks show their message as an error,
 * plain messages go to a toast, and onSkip reloads the users.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler;

import java.io.IOException;

/** @noinspection ALL*/
public final class JalsaVelCallbackAdapter extends VkJalsaVelHandler.AuthCallback {
    public final VkFastLoginPresenter presenter;

    public JalsaVelCallbackAdapter(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable error, String errorMessage) {
        ((VkFastLoginView)this.presenter.view).showError(errorMessage);
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        ((VkFastLoginView)this.presenter.view).showToast(errorMessage);
    }

    @Override
    public void onFinish() {
        ((VkFastLoginView)this.presenter.view).loadingButton.setLoading(false);
    }

    /**
     * The IOException itself is not used; only its message reaches the view.
     */
    @Override
    public void onIoError(IOException error, String errorMessage) {
        ((VkFastLoginView)this.presenter.view).showError(errorMessage);
    }

    @Override
    public void onSkip() {
        // Unlike EmptyLoginCheckConsumer, this call passes false as the second flag.
        this.presenter.loadUsers(true, false);
    }

    @Override
    public void onStart() {
        ((VkFastLoginView)this.presenter.view).loadingButton.setLoading(true);
    }
}
