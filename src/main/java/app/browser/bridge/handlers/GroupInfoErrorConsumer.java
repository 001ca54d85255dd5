/*
 * Passes any error from a group info fetch to the bridge as a GET_GROUP_INFO failure, leaving the
 * error's mapping to the bridge.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import io.reactivex.rxjava3.functions.Consumer;

public final class GroupInfoErrorConsumer implements Consumer<Throwable> {

    public final JsVkBrowserCoreBridge bridge;

    public GroupInfoErrorConsumer(JsVkBrowserCoreBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void accept(Throwable it) {
        bridge.sendFailure(JsApiMethodType.GET_GROUP_INFO, it);
    }
}
