/*
 * Builds statEvents.add, copying every pair from AuthRequestParams.buildParams into the request
 * and then adding the events string as events.
 */
package api.stats;

import app.screen.resolve.BooleanRequest;
import app.api.auth.AuthRequestParams;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class AddStatEvents extends BooleanRequest {

    public AddStatEvents(String events) {
        super("statEvents.add");
        Intrinsics.checkNotNullParameter(events, "params");
        for (Pair<String, String> pair : new AuthRequestParams().buildParams()) {
            putString(pair.getFirst(), pair.getSecond());
        }
        putString("events", events);
    }
}
