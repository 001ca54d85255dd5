/*
 * Rx Action that ends the handler's flow: when run, it calls onFinish on the callback held by the
 * given handler and keeps no other state.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkJalsaVelHandler;
import io.reactivex.rxjava3.functions.Action;

public final class JalsaVelDismissAction implements Action {

    public final VkJalsaVelHandler authHandler;

    public JalsaVelDismissAction(VkJalsaVelHandler authHandler) {
        super();
        this.authHandler = authHandler;
    }

    @Override
    public final void run() {
        VkJalsaVelHandler authHandler = this.authHandler;
        authHandler.callback.onFinish();
    }
}
