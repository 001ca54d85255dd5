/*
 * Keeps toggle values and sync metadata for one named storage. Two in-memory maps, one for user
 * values and one for app values, sit in front of a repository that is created lazily on first use.
 * Reads check the map first and fall back to the repository, caching any hit; writes update the
 * map and then the repository. Hash and version are loaded once from metadata, with MIN_VALUE
 * marking "not loaded yet", and their accessors are synchronized on this object.
 */
package app.toggle.sync.storage;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import i.q.toggle.ToggleStorage;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeatureStorage implements ToggleStorage {

    public final String storageName;
    /**
     * The Lazy defers creating the repository until getRepository first runs.
     */
    public final Lazy repositoryProvider;
    public long hash;
    public int version;
    public final ConcurrentHashMap<String, String> userValues;
    public final ConcurrentHashMap<String, String> appValues;

    public final StorageHolder storageView;

    public FeatureStorage(String storageName, Lazy<? extends FeatureStorageRepository> provider) {
        Intrinsics.checkNotNullParameter(storageName, "storageName");
        Intrinsics.checkNotNullParameter(provider, "repositoryProvider");
        this.storageName = storageName;
        this.repositoryProvider = provider;
        // MIN_VALUE means "not loaded"; the first getHash or getVersion call replaces it with the
        // stored value.
        this.hash = Long.MIN_VALUE;
        this.version = Integer.MIN_VALUE;
        this.userValues = new ConcurrentHashMap<>();
        this.appValues = new ConcurrentHashMap<>();
        this.storageView = new StorageHolder(this);
    }

    public final FeatureStorageRepository getRepository() {
        return (FeatureStorageRepository) this.repositoryProvider.getValue();
    }

    @Override
    public final synchronized long getHash() {
        if (this.hash == Long.MIN_VALUE) {
            String metadata = getRepository().getMetadata("hash", this.storageName);
            // A missing entry reads as 0. Text that is not a number makes parseLong throw before
            // the assignment, so hash stays MIN_VALUE and the next call tries again.
            this.hash = metadata == null ? 0 : Long.parseLong(metadata);
        }
        return this.hash;
    }

    @Override
    public final synchronized void setHash(long data) {
        // The repository is written before the field, so if setMetadata throws, the cached hash
        // keeps its old value.
        getRepository().setMetadata("hash", String.valueOf(data), this.storageName);
        this.hash = data;
    }

    @Override
    public final synchronized int getVersion() {
        if (this.version == Integer.MIN_VALUE) {
            String metadata = getRepository().getMetadata("version", this.storageName);
            this.version = metadata == null ? 0 : Integer.parseInt(metadata);
        }
        return this.version;
    }

    @Override
    public final synchronized void setVersion(int data) {
        getRepository().setMetadata("version", String.valueOf(data), this.storageName);
        this.version = data;
    }

    @Override
    public final void putString(String key, String data, boolean isUserStorage) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(data, "data");
        ((isUserStorage ? this.userValues : this.appValues)).put(key, data);
        getRepository().saveValue(isUserStorage, key, data, this.storageName);
    }

    public final String getCachedValue(boolean isUserStorage, String key) {
        // Example: a miss for "k" in appValues queries the repository; a returned "1" is put into
        // appValues, so the next call is answered from memory. A null result is not cached, so
        // every later miss queries again.
        String cached = (isUserStorage ? this.userValues : this.appValues).get(key);
        if (cached != null) {
            return cached;
        }
        String value = getRepository().getValue(isUserStorage, key, this.storageName);
        if (value != null) {
            (isUserStorage ? this.userValues : this.appValues).put(key, value);
        }
        return value;
    }

    @Override
    public final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.userValues.remove(key);
        this.appValues.remove(key);
        // remove clears the key from both maps and from the repository, whereas setFlag clears
        // only the side chosen by isUserStorage.
        getRepository().removeValueByName(key, this.storageName);
    }

    @Override
    public final void setFlag(String key, boolean isUserStorage) {
        Intrinsics.checkNotNullParameter(key, "key");
        ((isUserStorage ? this.userValues : this.appValues)).remove(key);
        getRepository().removeValue(isUserStorage, key, this.storageName);
    }

    @Override
    public final boolean getFlag(String key, boolean isUserStorage) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getCachedValue(isUserStorage, key) != null;
    }

    @Override
    public final String getString(String key, boolean isUserStorage) {
        Intrinsics.checkNotNullParameter(key, "key");
        String cachedValue = getCachedValue(isUserStorage, key);
        // A missing value is returned as "" instead of null.
        return cachedValue == null ? "" : cachedValue;
    }

    @Override
    public final void edit(boolean isUserStorage, Function1<? super ToggleStorage.StorageEntry, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "action");
        // These calls load hash and version into their fields before the loop runs.
        getHash();
        getVersion();
        for (Pair<String, String> pair : getRepository().loadAll(isUserStorage, this.storageName)) {
            String key = pair.component1();
            String value = pair.component2();
            (isUserStorage ? this.userValues : this.appValues).put(key, value);
            function1.invoke(new ToggleStorage.StorageEntry(key, value));
        }
    }

    @Override
    public final StorageView getSerializer() {
        return this.storageView;
    }
}
