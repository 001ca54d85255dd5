/*
 * Builds stats.trackEvents from the AuthRequestParams pairs plus the events string wrapped in
 * square brackets. The request is sent by POST.
 */
package api.stats;

import app.screen.resolve.BooleanRequest;
import app.api.auth.AuthRequestParams;

import kotlin.Pair;

public final class TrackEvents extends BooleanRequest {

    public TrackEvents(String events) {
        super("stats.trackEvents");
        for (Pair<String, String> pair : new AuthRequestParams().buildParams()) {
            putString(pair.getFirst(), pair.getSecond());
        }
        putString("events", '[' + events + ']');
        usePost = true;
    }
}
