/*
 * Builds storage.set, which stores one key-value pair for an app, with filter sent as global 1 or
 * 0.
 */
package api.storage;

import app.screen.resolve.BooleanRequest;

import kotlin.jvm.internal.Intrinsics;

public final class SetStorage extends BooleanRequest {

    public SetStorage(String key, String value, long appId, boolean filter) {
        super("storage.set");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        putString("key", key);
        putString("value", value);
        putLong("app_id", appId);
        putIntValue("global", filter ? 1 : 0);
    }
}
