/*
 * Wraps a SharedPreferences so that edits made through its editors are visible to readers before
 * the delegate has finished writing them. An editor records each put, remove and clear both on the
 * delegate's editor and in its own map. On apply or commit it takes a numbered snapshot, merges it
 * into the shared overlay under the write lock, and submits a CommitRunnable that commits the
 * delegate and then withdraws the snapshot. Every getter reads the delegate under the read lock
 * and lays the overlay on top. Version numbers from one global counter decide which snapshot wins
 * for each key.
 */
package app.pending;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PendingSharedPreferences implements SharedPreferences {

    /**
     * Shared by all instances; incrementAndGet gives each snapshot a strictly larger id than any
     * taken before it, so a later apply outranks an earlier one.
     */
    @Deprecated
    public static final AtomicInteger idCounter = new AtomicInteger();

    public final SharedPreferences delegate;
    public final Function0<ExecutorService> applyExecutorProvider;
    public final ReentrantReadWriteLock lock;

    /**
     * Holds, for each key, the operation from the newest snapshot that touched it. Entries stay
     * until that snapshot's commit finishes.
     */
    public final Map<String, VersionedOperation> pendingOperations;
    /**
     * Recomputed after every add and remove as clearMarker != null or a non-empty map, so getters
     * can skip the overlay entirely when there is nothing pending.
     */
    public boolean hasPendingChanges;
    /**
     * Non-null while a snapshot that called clear() is still uncommitted; its version says which
     * snapshot set it.
     */
    public VersionedOperation clearMarker;

    /**
     * Gives editors the only path into the overlay. Additions happen on apply, and removals happen
     * once the background commit ends.
     */
    public final PendingEditor.PendingOpHandler pendingOpHandler = new PendingEditor.PendingOpHandler() {
        @Override
        public void addPendingOperations(PendingOperationsView view) {
            Intrinsics.checkNotNullParameter(view, "view");
            PendingSharedPreferences prefs = PendingSharedPreferences.this;
            ReentrantReadWriteLock.ReadLock readLock;
            ReentrantReadWriteLock.WriteLock writeLock;
            ReentrantReadWriteLock lock = prefs.lock;

            // Release read holds so the write lock can be taken; they are restored afterwards
            int readReleaseCount;
            readLock = lock.readLock();
            // A ReentrantReadWriteLock cannot upgrade a read hold to a write hold, so a thread
            // that holds read would block forever here. Its read holds are therefore counted and
            // dropped, then retaken in finally. For example, a thread holding the read lock twice
            // releases it twice, then relocks it twice. A thread that already holds the write lock
            // keeps its read holds.
            if (lock.getWriteHoldCount() == 0) {
                readReleaseCount = lock.getReadHoldCount();
            } else {
                readReleaseCount = 0;
            }

            for (int i = 0; i < readReleaseCount; i++) {
                readLock.unlock();
            }
            writeLock = lock.writeLock();
            writeLock.lock();
            try {
                // A clear counts only if it is newer than the current marker. It wipes the overlay
                // before this view's own entries are merged, which matches the editor rule that
                // clear() takes effect before the puts of the same batch.
                if ((prefs.clearMarker == null || prefs.clearMarker.version < view.id) && view.cleared) {
                    prefs.pendingOperations.clear();
                    prefs.clearMarker = new VersionedOperation(view.id,
                        PendingOperation.ClearOp.instance);
                }
                for (Map.Entry<String, PendingOperation> entry : view.pendingOperations.entrySet()) {
                    String key = entry.getKey();
                    PendingOperation operation = entry.getValue();
                    VersionedOperation pendingOp = prefs.pendingOperations.get(key);

                    // Only an absent or older entry is replaced. If the key already carries
                    // version 7 and this view has id 5, the newer entry is kept.
                    if (pendingOp == null || pendingOp.version < view.id) {
                        prefs.pendingOperations.put(key, new VersionedOperation(view.id, operation));
                    }
                }
                prefs.hasPendingChanges = prefs.clearMarker != null || !prefs.pendingOperations.isEmpty();
            } finally {
                // Read holds are retaken while the write lock is still held, which the lock
                // permits as a downgrade, and only then is the write lock released.
                for (int i = 0; i < readReleaseCount; i++) {
                    readLock.lock();
                }
                writeLock.unlock();
            }
        }

        @Override
        public void removePendingOperations(PendingOperationsView view) {
            Intrinsics.checkNotNullParameter(view, "view");
            PendingSharedPreferences prefs = PendingSharedPreferences.this;
            ReentrantReadWriteLock.ReadLock readLock;
            ReentrantReadWriteLock.WriteLock writeLock;
            ReentrantReadWriteLock lock = prefs.lock;

            // Release read holds so the write lock can be taken; they are restored afterwards
            int readReleaseCount;
            readLock = lock.readLock();
            if (lock.getWriteHoldCount() == 0) {
                readReleaseCount = lock.getReadHoldCount();
            } else {
                readReleaseCount = 0;
            }

            for (int i = 0; i < readReleaseCount; i++) {
                readLock.unlock();
            }
            writeLock = lock.writeLock();
            writeLock.lock();
            try {
                // A missing marker counts as Integer.MIN_VALUE, so the test passes and null is
                // stored again. A marker set by this view or an older one is dropped, but a newer
                // one stays.
                int clearVersion = prefs.clearMarker == null ? Integer.MIN_VALUE
                    : prefs.clearMarker.version;
                if (clearVersion <= view.id) {
                    prefs.clearMarker = null;
                }
                for (Map.Entry<String, PendingOperation> entry : view.pendingOperations.entrySet()) {
                    String key = entry.getKey();
                    VersionedOperation pendingOp = prefs.pendingOperations.get(key);

                    // An entry that a newer snapshot has since overwritten is left for that
                    // snapshot's own removal. For example, if view 3 and then view 4 write key k,
                    // view 3 finishing leaves k at version 4.
                    if (pendingOp != null && pendingOp.version <= view.id) {
                        prefs.pendingOperations.remove(key);
                    }
                }
                prefs.hasPendingChanges = prefs.clearMarker != null || !prefs.pendingOperations.isEmpty();
            } finally {
                for (int i = 0; i < readReleaseCount; i++) {
                    readLock.lock();
                }
                writeLock.unlock();
            }
        }
    };

    public PendingSharedPreferences(SharedPreferences delegated, Function0<? extends ExecutorService> applyExecutorProvider) {
        Intrinsics.checkNotNullParameter(delegated, "delegated");
        Intrinsics.checkNotNullParameter(applyExecutorProvider, "applyExecutorProvider");
        delegate = delegated;
        this.applyExecutorProvider = (Function0<ExecutorService>) applyExecutorProvider;
        lock = new ReentrantReadWriteLock();
        // Insertion order is kept, so getAll applies pending operations in the order their keys
        // first entered the overlay.
        pendingOperations = new LinkedHashMap<String, VersionedOperation>();
    }

    @Override
    public boolean contains(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();
        try {
            boolean result = delegate.contains(key);
            if (hasPendingChanges) {
                // A pending clear hides the stored value. A pending PutOp whose value is null, as
                // from putString(key, null), counts as absent, and a RemoveOp always does.
                result = clearMarker != null ? false : result;
                VersionedOperation pendingOp = pendingOperations.get(key);

                if (pendingOp != null) {
                    PendingOperation op = pendingOp.operation;

                    if (op instanceof PendingOperation.RemoveOp) {
                        result = false;
                    } else if (op instanceof PendingOperation.PutOp) {
                        result = ((PendingOperation.PutOp) op).value != null;
                    }
                }
            }
            return result;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public Editor edit() {
        Editor editor = delegate.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "delegated.edit()");
        // Each call builds a fresh editor around a fresh delegate editor. All these editors share
        // this instance's handler and executor provider.
        return new PendingEditor(editor, pendingOpHandler, applyExecutorProvider);
    }

    @Override
    public Map<String, ?> getAll() {
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();
        try {

            // The delegate's map is copied, so applying the overlay never modifies the map the
            // delegate returned.
            Map<String, Object> result = new HashMap<>(delegate.getAll());
            if (hasPendingChanges) {
                if (clearMarker != null) {
                    result.clear();
                }
                for (Map.Entry<String, VersionedOperation> entry : pendingOperations.entrySet())
                {
                    String key = entry.getKey();
                    PendingOperation op = entry.getValue().operation;

                    if (op instanceof PendingOperation.RemoveOp) {
                        result.remove(key);
                    } else if (op instanceof PendingOperation.PutOp) {
                        // Unlike contains, a PutOp holding null leaves the key present with a null
                        // value.
                        result.put(key, ((PendingOperation.PutOp) op).value);
                    }
                }
            }

            Map<String, Object> map = result;
            return (Map<String, ?>) (Map<String, Object>) map;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();
        try {
            // The value is boxed into Object so the overlay can swap in the default or a pending
            // value of any type before the final cast.
            Object result = delegate.getBoolean(key, defaultValue);
            Object defaultVal = defaultValue;

            if (hasPendingChanges) {
                result = clearMarker != null ? defaultVal : result;
                VersionedOperation pendingOperation = pendingOperations.get(key);
                if (pendingOperation != null) {
                    PendingOperation op = pendingOperation.operation;

                    if (op instanceof PendingOperation.RemoveOp) {
                        result = defaultVal;
                    } else if (op instanceof PendingOperation.PutOp) {
                        Object value = ((PendingOperation.PutOp) op).value;
                        // A pending value of another type, such as an Integer under this key,
                        // yields the default instead of failing the cast.
                        result = value instanceof Boolean ? value : defaultVal;
                    }
                }
            }

            return (Boolean) result;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();
        try {
            Object result = delegate.getFloat(key, defaultValue);
            Object defaultVal = defaultValue;

            if (hasPendingChanges) {
                // Same overlay rules as getBoolean: clear hides the stored value, a remove gives
                // the default, and a put wins only if it holds a Float.
                result = clearMarker != null ? defaultVal : result;
                VersionedOperation pendingOperation = pendingOperations.get(key);
                if (pendingOperation != null) {
                    PendingOperation op = pendingOperation.operation;

                    if (op instanceof PendingOperation.RemoveOp) {
                        result = defaultVal;
                    } else if (op instanceof PendingOperation.PutOp) {
                        Object value = ((PendingOperation.PutOp) op).value;
                        result = value instanceof Float ? value : defaultVal;
                    }
                }
            }

            return (Float) result;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();
        try {
            Object result = delegate.getInt(key, defaultValue);
            Object defaultVal = defaultValue;

            if (hasPendingChanges) {
                // A pending put wins only if it holds an Integer; a Long or Float stored under the
                // key gives the default.
                result = clearMarker != null ? defaultVal : result;
                VersionedOperation pendingOperation = pendingOperations.get(key);
                if (pendingOperation != null) {
                    PendingOperation op = pendingOperation.operation;

                    if (op instanceof PendingOperation.RemoveOp) {
                        result = defaultVal;
                    } else if (op instanceof PendingOperation.PutOp) {
                        Object value = ((PendingOperation.PutOp) op).value;
                        result = value instanceof Integer ? value : defaultVal;
                    }
                }
            }

            return (Integer) result;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();
        try {
            Object result = delegate.getLong(key, defaultValue);
            Object defaultVal = defaultValue;

            if (hasPendingChanges) {
                result = clearMarker != null ? defaultVal : result;
                VersionedOperation pendingOperation = pendingOperations.get(key);
                if (pendingOperation != null) {
                    PendingOperation op = pendingOperation.operation;

                    if (op instanceof PendingOperation.RemoveOp) {
                        result = defaultVal;
                    } else if (op instanceof PendingOperation.PutOp) {
                        Object value = ((PendingOperation.PutOp) op).value;
                        // A pending Integer is not widened; only a boxed Long replaces the result.
                        result = value instanceof Long ? value : defaultVal;
                    }
                }
            }

            return (Long) result;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();
        try {
            Object result = delegate.getString(key, defaultValue);

            if (hasPendingChanges) {
                // The default string may itself be null, so a clear or a type mismatch can make
                // this return null.
                result = clearMarker != null ? defaultValue : result;

                VersionedOperation pendingOperation = pendingOperations.get(key);
                if (pendingOperation != null) {
                    PendingOperation op = pendingOperation.operation;

                    if (op instanceof PendingOperation.RemoveOp) {
                        // Returning here still runs the finally block, so the read lock is
                        // released.
                        return defaultValue;
                    } else if (op instanceof PendingOperation.PutOp) {
                        Object value = ((PendingOperation.PutOp) op).value;
                        // A pending null value is not an instance of String, so putString(key,
                        // null) reads back as the default.
                        result = value instanceof String ? value : defaultValue;
                    }
                }
            }

            return (String) result;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();
        try {
            Object result = delegate.getStringSet(key, defaultValue);

            if (hasPendingChanges) {
                result = clearMarker != null ? defaultValue : result;

                VersionedOperation pendingOperation = pendingOperations.get(key);
                if (pendingOperation != null) {
                    PendingOperation op = pendingOperation.operation;

                    if (op instanceof PendingOperation.RemoveOp) {
                        return defaultValue;
                    } else if (op instanceof PendingOperation.PutOp) {
                        Object value = ((PendingOperation.PutOp) op).value;
                        // Any Set passes this check; the element types are not checked before the
                        // unchecked cast.
                        result = value instanceof Set ? value : defaultValue;
                    }
                }
            }

            return (Set<String>) result;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners are registered only on the delegate, so they fire when the delegate's commit
        // runs; merging the overlay notifies no one.
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Pairs a pending operation with the id of the snapshot it came from, which decides precedence
     * when snapshots overlap on a key.
     */
    public static final class VersionedOperation {

        public final int version;
        public final PendingOperation operation;

        public VersionedOperation(int version, PendingOperation operation) {
            Intrinsics.checkNotNullParameter(operation, "value");
            this.version = version;
            this.operation = operation;
        }
    }

    /**
     * One apply call's batch: its id, each key's last operation and whether clear() was called.
     * The handler and CommitRunnable both receive the same instance.
     */
    public static final class PendingOperationsView {
      
        public final int id;
        public final Map<String, PendingOperation> pendingOperations;
        public final boolean cleared;

        public PendingOperationsView(int id,
                                     Map<String, ? extends PendingOperation> pendingOperations, boolean cleared) {
            Intrinsics.checkNotNullParameter(pendingOperations, "pendingOperations");
            this.id = id;
            this.pendingOperations = (Map<String, PendingOperation>) pendingOperations;
            this.cleared = cleared;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PendingOperationsView)) return false;

            PendingOperationsView that = (PendingOperationsView) other;

            if (id != that.id) return false;
            if (!Intrinsics.areEqual(pendingOperations, that.pendingOperations)) return false;
            if (cleared != that.cleared) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Combines id, map and flag with the usual factor 31, matching the three fields that
            // equals compares.
            int result = id;
            result = 31 * result + pendingOperations.hashCode();
            result = 31 * result + (cleared ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "PendingOperationsView(" +
            "id=" + id + ", " + "pendingOperations=" + pendingOperations + ", "
            + "cleared=" + cleared + ")";
        }
    }

    /**
     * The overlay has three kinds of operation: PutOp holds the written value (possibly null),
     * RemoveOp marks a deleted key, and ClearOp marks a clear.
     */
    public abstract static class PendingOperation {
        public PendingOperation() { }

        public static final class PutOp extends PendingOperation {
            public final Object value;

            public PutOp(Object value) { this.value = value; }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof PutOp)) return false;

                PutOp that = (PutOp) other;

                if (!Intrinsics.areEqual(value, that.value)) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "PutOp(" + "value=" + value + ")";
            }
        }

        public static final class RemoveOp extends PendingOperation {
            /**
             * Shared single instances; because equals is not overridden they compare by identity,
             * while the getters test the kind with instanceof.
             */
            public static final RemoveOp instance = new RemoveOp();

            public RemoveOp() {
                super();
            }

        }

        public static final class ClearOp extends PendingOperation {
            public static final ClearOp instance = new ClearOp();

            public ClearOp() {
                super();
            }

        }
    }

    /**
     * Records every change twice: it forwards each change to the delegate editor, which performs
     * the real write, and stores it in its own map, which becomes the overlay snapshot.
     */
    public static final class PendingEditor implements Editor {
        public final Editor delegate;
        public final PendingOpHandler pendingOpHandler;
        public final Function0<ExecutorService> applyExecutorProvider;
        /**
         * Set by clear() and reset on each apply, so it covers only the current batch.
         */
        public boolean cleared;
        /**
         * The last operation per key in the current batch. A later call on the same key replaces
         * an earlier one.
         */
        public final Map<String, PendingOperation> pendingOperations;

        public interface PendingOpHandler {
            void addPendingOperations(PendingOperationsView view);

            void removePendingOperations(PendingOperationsView view);

        }

        public PendingEditor(Editor delegated, PendingOpHandler pendingOpHandler,
                      Function0<? extends ExecutorService> applyExecutorProvider) {
            Intrinsics.checkNotNullParameter(delegated, "delegated");
            Intrinsics.checkNotNullParameter(pendingOpHandler, "pendingOpHandler");
            Intrinsics.checkNotNullParameter(applyExecutorProvider, "applyExecutorProvider");
            delegate = delegated;
            this.pendingOpHandler = pendingOpHandler;
            this.applyExecutorProvider = (Function0<ExecutorService>) applyExecutorProvider;
            pendingOperations = new LinkedHashMap<>();
        }

        // Snapshots the pending operations, publishes them to readers and commits the delegate in the background
        public final synchronized Future<?> applyPendingOperations() {
            // The id is taken while the editor's monitor is held, so two applies on one editor get
            // ids in call order.
            int id = PendingSharedPreferences.idCounter.incrementAndGet();
            boolean wasCleared = cleared;
            Map map;
            // A one-entry batch is wrapped in a singleton map. Otherwise the map is copied, so
            // edits made after this point never change the snapshot.
            if (pendingOperations.size() == 1) {
                Map.Entry entry = CollectionsKt.first(pendingOperations.entrySet());
                map = Collections.singletonMap(entry.getKey(), entry.getValue());
            } else {
                map = new HashMap<>(pendingOperations);
            }
            Intrinsics.checkNotNullExpressionValue(map, "when(pendingOperations.s\u2026ations)\n                }");
            PendingOperationsView pendingOperationsView = new PendingOperationsView(id, map, wasCleared);
            // The editor's state is reset so the next batch starts empty.
            cleared = false;
            pendingOperations.clear();
            // The snapshot is published before the task is submitted. Readers see the changes at
            // once, and the removal in CommitRunnable cannot run before this addition.
            pendingOpHandler.addPendingOperations(pendingOperationsView);
            // The provider is invoked on every apply. The returned future completes when the
            // delegate commit and the snapshot removal have both finished.
            Future<?> future = applyExecutorProvider.invoke().submit(new CommitRunnable(this, pendingOperationsView));
            Intrinsics.checkNotNullExpressionValue(future, "applyExecutorProvider().\u2026          }\n            }");
            return future;
        }

        @Override
        public void apply() {
            applyPendingOperations();
        }

        @Override
        public boolean commit() {
            try {
                Future<?> future = applyPendingOperations();
                // Blocks until the background task ends. It returns true once the task finishes
                // without throwing; ExecutionException and any other throwable give false.
                future.get();
                return true;
            } catch (InterruptedException e) {
                // The interrupt flag is restored so callers further up can still see the
                // interruption.
                Thread.currentThread().interrupt();
                return false;
            } catch (Throwable t) {
                return false;
            }
        }

        @Override
        public synchronized Editor clear() {
            // The pending map is not emptied here, so puts made earlier in the same batch survive
            // the clear. That matches the overlay merge, which applies the clear first and the
            // puts after it.
            delegate.clear();
            cleared = true;
            return this;
        }

        @Override
        public synchronized Editor putBoolean(String key, boolean value) {
            Intrinsics.checkNotNullParameter(key, "key");
            // The primitive is boxed to Boolean, which is the type getBoolean checks for with
            // instanceof.
            pendingOperations.put(key, new PendingOperation.PutOp(value));
            delegate.putBoolean(key, value);
            return this;
        }

        @Override
        public synchronized Editor putFloat(String key, float value) {
            Intrinsics.checkNotNullParameter(key, "key");
            pendingOperations.put(key, new PendingOperation.PutOp(value));
            delegate.putFloat(key, value);
            return this;
        }

        @Override
        public synchronized Editor putInt(String key, int value) {
            Intrinsics.checkNotNullParameter(key, "key");
            pendingOperations.put(key, new PendingOperation.PutOp(value));
            delegate.putInt(key, value);
            return this;
        }

        @Override
        public synchronized Editor putLong(String key, long value) {
            Intrinsics.checkNotNullParameter(key, "key");
            pendingOperations.put(key, new PendingOperation.PutOp(value));
            delegate.putLong(key, value);
            return this;
        }

        @Override
        public synchronized Editor putString(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            // A null value is recorded as a PutOp holding null, which readers treat as absent or
            // default depending on the getter.
            pendingOperations.put(key, new PendingOperation.PutOp(value));
            delegate.putString(key, value);
            return this;
        }

        @Override
        public synchronized Editor putStringSet(String key, Set<String> value) {
            Intrinsics.checkNotNullParameter(key, "key");
            pendingOperations.put(key, new PendingOperation.PutOp(value));
            delegate.putStringSet(key, value);
            return this;
        }

        @Override
        public synchronized Editor remove(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            Map<String, PendingOperation> pendingOps = pendingOperations;

            // The shared RemoveOp replaces any earlier put on this key in the batch, and a later
            // put replaces it in turn.
            pendingOps.put(key, PendingOperation.RemoveOp.instance);
            delegate.remove(key);
            return this;
        }
    }
}
