/*
 * Decides, for one pair of flags, between restoring stored events and sending them. When
 * clearExisting is set and Stat.m_3.b is non-empty, it calls restoreEvents on the selected table
 * if that table has rows. Otherwise it queues a SendEventsTask through Stat.h. Nothing happens
 * while Stat.l is null, and every error ends in a log line rather than an exception.
 */
package app.stat.tasks;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.vk.stat.Stat;

import app.sdk.stat.storage.SqliteStatStorage;
import app.sdk.stat.storage.StatStorage;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreEventsTask implements Runnable {

    public final boolean clearExisting;
    public final boolean benchmark;

    public RestoreEventsTask(boolean clearExisting1, boolean benchmark1) {
        this.clearExisting = clearExisting1;
        this.benchmark = benchmark1;
    }

    @Override
    public final void run() {
        boolean localClearExisting = this.clearExisting;
        boolean localBenchmark = this.benchmark;

        try {
            if (Stat.l != null) {
                if (localClearExisting && !Stat.m_3.b.isEmpty()) {

                    StatStorage storage = Stat.l;

                    if (storage != null) {
                        SqliteStatStorage db = (SqliteStatStorage) storage;

                        try {
                            String checksum = db.getTableName(localBenchmark, localClearExisting);

                            SQLiteDatabase database = db.getReadableDatabase();
                            Intrinsics.checkNotNullExpressionValue(database, "readableDatabase");
                            long size = DatabaseUtils.queryNumEntries(database, checksum);

                            // Only a table that still holds events is restored
                            if (size != 0L) {
                                db.restoreEvents(checksum);
                            }

                        } catch (Throwable e1) {
                            // Storage failures inside the restore are logged as warnings and do
                            // not reach the outer handler.
                            Log.w("Stat", "can't remove from storage, " + e1);
                        }

                    }
                } else {
                    ((ExecutorService) Stat.h.getValue())
                        .execute(new SendEventsTask(localBenchmark, localClearExisting));
                }
            }
        } catch (Throwable e) {
            // The outer catch also covers queueing the send task, such as a rejected execution.
            Log.e("Stat", "restore events error=" + e);
        }
    }

}
