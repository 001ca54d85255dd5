/*
 * Builds statEvents.addAnonymously as an AuthMethodCall. The pairs from
 * AuthRequestParams.buildParams are added first, then the events string, and parseResponse ignores
 * the reply body.
 */
package api.stats;

import app.api.auth.AuthMethodCall;
import app.api.auth.AuthRequestParams;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class AddAnonymousStatEvents extends AuthMethodCall<Boolean> {

    public AddAnonymousStatEvents(String events) {
        super("statEvents.addAnonymously");
        Intrinsics.checkNotNullParameter(events, "events");
        for (Pair<String, String> pair : new AuthRequestParams().buildParams()) {
            putParam(pair.getFirst(), pair.getSecond());
        }
        putParam("events", events);
    }

    @Override
    public Boolean parseResponse(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "r");
        // Success is assumed once a reply reaches parsing; its content is never checked.
        return Boolean.TRUE;
    }
}
