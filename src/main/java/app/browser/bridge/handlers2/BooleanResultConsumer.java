/*
 * Rx success consumer that ignores the emitted Boolean and calls requestGeo on its command with
 * the flag captured at construction.
 */
package app.browser.bridge.handlers2;

import io.reactivex.rxjava3.functions.Consumer;

public final class BooleanResultConsumer implements Consumer<Boolean> {
    public final GeoCommand command;
    public final boolean flag;

    public BooleanResultConsumer(GeoCommand geoCommand, boolean z) {
        this.command = geoCommand;
        this.flag = z;
    }

    @Override
    public final void accept(Boolean t) {
        this.command.requestGeo(this.flag);
    }
}
