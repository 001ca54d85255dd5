/*
 * Rx error consumer for geodata requests: it forwards the throwable as a GET_GEODATA failure
 * through the command's bridge. If no bridge is attached, the error is dropped.
 */
package app.browser.bridge.handlers2;

import app.bridge.events.BridgeDispatcher;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import io.reactivex.rxjava3.functions.Consumer;

public final class GeoDataErrorConsumer implements Consumer<Throwable> {
    public final GeoCommand command;

    public GeoDataErrorConsumer(GeoCommand geoCommand) {
        this.command = geoCommand;
    }

    @Override
    public final void accept(Throwable t) {
        BridgeDispatcher bridge = this.command.bridge;
        if (bridge != null) {
            JsApiMethodType type = JsApiMethodType.GET_GEODATA;
            bridge.sendFailure(type, t);
        }
    }
}
