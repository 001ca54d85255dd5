package app.auth.fastlogin.listeners;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler;
import com.vk.jalsavel.JalsaVelInfo;

import app.auth.silent.AuthGuard;

/** @noinspection ALL*/
public final class JalsaVelRetryCallback implements AuthGuard.AuthListener {
    /**
     * All fields are set once in the constructor. Of them, onCancel uses only the handler.
     */
    public final JalsaVelInfo authInfo;
    public final VkJalsaVelHandler handler;
    public final VkAuthMetaInfo metaInfo;
    public final m.c.a.c.a callback;

    public JalsaVelRetryCallback(JalsaVelInfo authInfo,
                                   VkJalsaVelHandler handler,
                                   VkAuthMetaInfo metaInfo,
                                   m.c.a.c.a callback) {
        this.authInfo = authInfo;
        this.handler = handler;
        this.metaInfo = metaInfo;
        this.callback = callback;
    }

    /**
     * Cancelling forwards straight to the handler's own callback, which decides what a cancelled
     * retry does.
     */
    public void onCancel() {
        this.handler.callback.onCancel();
    }
}
