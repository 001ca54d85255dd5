/*
 * Builds the stats.trackVisitor request for one app and sends its id as app_id.
 */
package api.stats;

import app.screen.resolve.RawBooleanRequest;

public final class TrackVisitor extends RawBooleanRequest {

    public TrackVisitor(long appId) {
        super("stats.trackVisitor");
        putLong("app_id", appId);
    }
}
