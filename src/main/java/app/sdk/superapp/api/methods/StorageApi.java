package app.sdk.superapp.api.methods;

/**
 * The key-value storage methods (storage.get, storage.getKeys, storage.set) of the superapp API.
 * Its callers build the requests themselves and only check that this service is there.
 */
public class StorageApi {
}
