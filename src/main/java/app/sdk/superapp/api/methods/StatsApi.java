package app.sdk.superapp.api.methods;

/**
 * The statistics methods of the superapp API. Its callers build the requests
 * themselves and only check that this service is there.
 */
public class StatsApi {
}
