/*
 * Defines a storage contract for toggle data: boolean flags and strings by key, a batch edit
 * taking an action over StorageEntry values, and a stored version number and hash. Defaults offers
 * a no-op implementation that checks required arguments for null and then drops writes. Its reads
 * return false, an empty string or zero whatever is passed in. StorageEntry is an immutable key
 * and value pair with value equality. Both of its fields must be non-null.
 */
package i.q.toggle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.toggle.sync.storage.StorageHolder;
import app.toggle.sync.storage.StorageView;
import app.util.text.MessageUtils;

public interface ToggleStorage {
    /**
     * Points at the Defaults holder object, not at a storage; the no-op storage itself is
     * Defaults.noOpStorage.
     */
    public static final Defaults DEFAULT = Defaults.holder;

    public static final class Defaults {
        public static final Defaults holder = new Defaults();
        public static final ToggleStorage noOpStorage = new ToggleStorage() {
            // Created once with this anonymous storage as its argument, so getSerializer hands
            // back the same object on every call.
            public final StorageView storageView = new StorageHolder(this);

            @Override
            public void edit(boolean flag, Function1<? super StorageEntry, Unit> action) {
                // The action is never invoked, so an edit through this storage changes nothing.
                Intrinsics.checkNotNullParameter(action, "action");
            }

            @Override
            public boolean getFlag(String key, boolean flag) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Returns false even when the caller passes true as the second argument.
                return false;
            }

            @Override
            public long getHash() {
                return 0L;
            }

            @Override
            public StorageView getSerializer() {
                return this.storageView;
            }

            @Override
            public String getString(String key, boolean flag) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Every key reads as an empty string, never null.
                return "";
            }

            @Override
            public int getVersion() {
                return 0;
            }

            @Override
            public void putString(String key, String data, boolean flag) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Data must be non-null even though it is then discarded.
                Intrinsics.checkNotNullParameter(data, "data");
            }

            @Override
            public void remove(String key) {
                Intrinsics.checkNotNullParameter(key, "key");
            }

            @Override
            public void setFlag(String key, boolean flag) {
                Intrinsics.checkNotNullParameter(key, "key");
            }

            @Override
            public void setHash(long hash) {
            }

            @Override
            public void setVersion(int version) {
            }
        };
    }

    void edit(boolean flag, Function1<? super StorageEntry, Unit> action);

    boolean getFlag(String key, boolean flag);

    long getHash();

    StorageView getSerializer();

    String getString(String key, boolean flag);

    int getVersion();

    void putString(String key, String data, boolean flag);

    void remove(String key);

    void setFlag(String key, boolean flag);

    void setHash(long hash);

    void setVersion(int version);

    public static final class StorageEntry {
        public final String key;
        public final String value;

        /**
         * Both values are checked for null here, so hashCode can call hashCode on them without
         * guards.
         */
        public StorageEntry(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            this.key = key;
            this.value = value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StorageEntry)) {
                return false;
            }
            StorageEntry storageEntry = (StorageEntry) obj;
            return Intrinsics.areEqual(this.key, storageEntry.key) && Intrinsics.areEqual(this.value, storageEntry.value);
        }

        public int hashCode() {
            // Key hash k and value hash v give 31k + v, matching the two fields compared in
            // equals.
            return (this.key.hashCode() * 31) + this.value.hashCode();
        }

        public String toString() {
            return MessageUtils.concatFive("StorageEntry(key=", this.key, ", value=", this.value, ")");
        }
    }
}
