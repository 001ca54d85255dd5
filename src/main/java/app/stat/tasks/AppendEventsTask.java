/*
 * Deletes from stat storage every row whose id appears in a batch's eventIds or brokenIds, in the
 * table that getTableName picks from the two flags. It runs as a Runnable, for instance submitted
 * by SendEventsTask when a batch has no events, and reports failures only through a warning log.
 */
package app.stat.tasks;

import android.util.Log;

import com.vk.stat.Stat;

import app.sdk.stat.storage.SqliteStatStorage;
import app.sdk.stat.storage.StatStorage;

import java.util.Collection;

import kotlin.collections.EmptyList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Removes the events of a batch from storage.
 */
public final class AppendEventsTask implements Runnable {

    public final boolean clearExisting;
    public final boolean benchmark;

    public final StatStorage.Batch data;

    public AppendEventsTask(boolean clearExisting1, boolean benchmark1, StatStorage.Batch data1) {
        this.clearExisting = clearExisting1;
        this.benchmark = benchmark1;
        this.data = data1;
    }

    @Override
    public final void run() {
        boolean localClearExisting = this.clearExisting;
        boolean localBenchmark = this.benchmark;
        StatStorage.Batch data = this.data;
        Intrinsics.checkNotNullParameter(data, "$data");

        // With no storage in Stat.l, the task does nothing.
        StatStorage storage = Stat.l;

        if (storage != null) {
            SqliteStatStorage db = (SqliteStatStorage) storage;

            Intrinsics.checkNotNullParameter(data, "data");

            try {
                String checksum = db.getTableName(localClearExisting, localBenchmark);

                // Missing id lists count as empty, so, for example, eventIds [1, 2] with brokenIds
                // null removes just [1, 2].
                Collection progress = data.eventIds;
                if (progress == null) {
                    progress = EmptyList.INSTANCE;
                }

                Iterable list = data.brokenIds;
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                db.removeEvents(checksum, CollectionsKt.plus(progress, list));
            } catch (Throwable e1) {
                // Any storage error is logged and swallowed rather than thrown to the executor.
                Log.w("Stat", "can't remove from storage, " + e1);
            }

        }
    }
}
