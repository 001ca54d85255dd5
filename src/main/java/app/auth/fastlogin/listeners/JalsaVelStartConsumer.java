/*
 * Runs when the handler's authentication stream is subscribed. It receives the Disposable and
 * calls onFinish on the handler's callback at that moment.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkJalsaVelHandler;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class JalsaVelStartConsumer implements Consumer {
        public final VkJalsaVelHandler jalsaVelHandler;

        @Override
        public final void accept(Object obj) {
            VkJalsaVelHandler this$0 = this.jalsaVelHandler;
            Disposable disposable = (Disposable) obj;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.callback.onFinish();
        }

        public JalsaVelStartConsumer(VkJalsaVelHandler jalsaVelHandler) {
            this.jalsaVelHandler = jalsaVelHandler;
        }
    }
