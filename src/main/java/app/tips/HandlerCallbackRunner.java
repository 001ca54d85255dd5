package app.tips;

import android.os.Handler;

import com.vk.core.tips.TipAnchorView;

import o.j.b.h_2;

/**
 * Runnable that clears the handler's whole queue and then runs the callback once.
 */
public final class HandlerCallbackRunner implements Runnable {
    public final Handler handler;
    public final o.j.a.a callback;

    public final void run() {
        Handler handler = this.handler;
        o.j.a.a callback = this.callback;
        int ignored = TipAnchorView.l;
        h_2.e(handler, "$handler");
        h_2.e(callback, "$callback");

        // A null token removes every pending callback and message on this handler, not only ones
        // posted by this runner.
        handler.removeCallbacksAndMessages(null);
        callback.invoke();
    }

    public HandlerCallbackRunner(Handler handler, o.j.a.a callback) {
        this.handler = handler;
        this.callback = callback;
    }

}
