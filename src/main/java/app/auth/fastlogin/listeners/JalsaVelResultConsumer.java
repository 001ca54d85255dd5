/*
 * Handles a successful authentication result. It first passes the AuthResult to the callbacks
 * visited by AuthLib.forEachCallback through onAuthSuccess, and then to the VkJalsaVelHandler's
 * own callback through onSuccess.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.AuthLib;
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class JalsaVelResultConsumer implements Consumer {

        public final VkJalsaVelHandler jalsaVelHandler;

        @Override
        public final void accept(Object obj) {
            VkJalsaVelHandler this$0 = this.jalsaVelHandler;
            AuthResult authResult = (AuthResult) obj;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            AuthLib authLib = AuthLib.INSTANCE;
            // The lambda returns Unit because forEachCallback takes a Kotlin function. These
            // callbacks run before the handler's own callback.
            AuthLib.forEachCallback(cb -> { cb.onAuthSuccess(authResult); return kotlin.Unit.INSTANCE; });
            VkJalsaVelHandler.AuthCallback authCallback = this$0.callback;
            Intrinsics.checkNotNullExpressionValue(authResult, "authResult");
            authCallback.onSuccess(authResult);
        }

        public JalsaVelResultConsumer(VkJalsaVelHandler jalsaVelHandler) {
            this.jalsaVelHandler = jalsaVelHandler;
        }
    }
