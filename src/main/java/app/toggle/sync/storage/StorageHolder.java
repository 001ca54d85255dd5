package app.toggle.sync.storage;

import i.q.toggle.ToggleStorage;

import o.j.b.Intrinsics;

/**
 * Only holds the storage it was built from and adds no behaviour.
 */
public final class StorageHolder implements StorageView {

    public final ToggleStorage storage;

    public StorageHolder(ToggleStorage storage) {
        Intrinsics.e(storage, "storage");
        this.storage = storage;
    }
}
