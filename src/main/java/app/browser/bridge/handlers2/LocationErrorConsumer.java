/*
 * Error subscriber for the location request: it ignores the Throwable and calls sendAvailability
 * on the command, the same path a near-zero location takes.
 */
package app.browser.bridge.handlers2;

import io.reactivex.rxjava3.functions.Consumer;

public final class LocationErrorConsumer implements Consumer {
    public final GeoCommand owner;

    public LocationErrorConsumer(GeoCommand geoCommand) {
        this.owner = geoCommand;
    }

    @Override
    public final void accept(Object obj) {
        GeoCommand command = this.owner;
        command.sendAvailability();
    }
}
