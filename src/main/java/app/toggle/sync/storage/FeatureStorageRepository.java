/*
 * Declares the persistence operations FeatureStorage relies on: values keyed by name and storage
 * name, split into two sets by an isUserStorage flag, plus named metadata strings for each
 * storage.
 */
package app.toggle.sync.storage;

import java.util.List;

import kotlin.Pair;

public interface FeatureStorageRepository {

    /**
     * This constant is set once from beginInitialVersion, which returns 0.
     */
    static int INITIAL_VERSION = beginInitialVersion();

    void saveValue(boolean isUserStorage, String key, String value, String storageName);

    List<Pair<String, String>> loadAll(boolean isUserStorage, String storageName);

    void removeValueByName(String key, String storageName);

    String getMetadata(String name, String storageName);

    void removeValue(boolean isUserStorage, String key, String storageName);

    void setMetadata(String name, String data, String storageName);

    String getValue(boolean isUserStorage, String key, String storageName);

    static int beginInitialVersion() {
        return 0;
    }
}
