package app.auth.fastlogin.listeners;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler;
import com.vk.jalsavel.JalsaVelInfo;

import app.auth.silent.AuthGuard;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** @noinspection ALL*/
public final class JalsaVelRetryCallback implements AuthGuard.AuthListener {
    /**
     * All fields are set once in the constructor. Of them, onCancel uses only the handler.
     */
    public final JalsaVelInfo authInfo;
    public final VkJalsaVelHandler handler;
    public final VkAuthMetaInfo metaInfo;
    public final CompositeDisposable callback;

    public JalsaVelRetryCallback(JalsaVelInfo authInfo,
                                   VkJalsaVelHandler handler,
                                   VkAuthMetaInfo metaInfo,
                                   CompositeDisposable callback) {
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

    /**
     * The retry has ended (CallbackCompletionConsumer calls this when the token event fails):
     * forwards to the handler's own callback, as onCancel does.
     */
    public void onFinished() {
        this.handler.callback.onFinish();
    }
}
