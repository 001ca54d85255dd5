package app.sdk.superapp.api.methods;

/**
 * The database (countries and cities) methods of the superapp API. Its callers build the requests
 * themselves and only check that this service is there.
 */
public class DatabaseApi {
}
