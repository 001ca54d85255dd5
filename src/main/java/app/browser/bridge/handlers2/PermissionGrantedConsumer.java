/*
 * Subscriber that ignores the emitted value and calls joinGroup on its handler, so any emission
 * triggers the join. A JSONException from joinGroup leaves accept and goes to the subscription's
 * error handling.
 */
package app.browser.bridge.handlers2;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import io.reactivex.rxjava3.functions.Consumer;

public final class PermissionGrantedConsumer implements Consumer {
    public final JoinGroupHandler joinGroupHandler;

    public PermissionGrantedConsumer(JoinGroupHandler joinGroupHandler) {
        super();
        this.joinGroupHandler = joinGroupHandler;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        JoinGroupHandler joinGroupHandler = this.joinGroupHandler;
        Intrinsics.checkNotNullParameter(joinGroupHandler, "this$0");
        joinGroupHandler.joinGroup();
    }
}
