/*
 * Wraps a ToggleStorage as a StorageView; FeatureStorage builds one over itself and returns it
 * from getSerializer.
 */
package app.toggle.sync.storage;

import i.q.toggle.ToggleStorage;

import kotlin.jvm.internal.Intrinsics;

public final class StorageHolder implements StorageView {

    public final ToggleStorage storage;

    public StorageHolder(ToggleStorage storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.storage = storage;
    }
}
