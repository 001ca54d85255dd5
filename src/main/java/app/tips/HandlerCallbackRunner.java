/*
 * Clears everything pending on the given Handler, then invokes callback.
 */
package app.tips;

import android.os.Handler;

import com.vk.core.tips.TipAnchorView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class HandlerCallbackRunner implements Runnable {
    public final Handler handler;
    public final Function0 callback;

    public final void run() {
        Handler handler = this.handler;
        Function0 callback = this.callback;
        int ignored = TipAnchorView.Companion.getDefaultPadding();
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Intrinsics.checkNotNullParameter(callback, "$callback");

        // A null token removes all of this handler's callbacks and messages, including unrelated
        // posted tasks, so callback runs with nothing else queued there.
        handler.removeCallbacksAndMessages(null);
        callback.invoke();
    }

    public HandlerCallbackRunner(Handler handler, Function0 callback) {
        this.handler = handler;
        this.callback = callback;
    }

}
