/*
 * Reads the stored batch from the table chosen by sync and benchmark and acts on whether it holds
 * events. An empty batch is handed to AppendEventsTask, which deletes its ids. A non-empty batch
 * goes to b.a on Stat.b, and then statInstance.b receives a batch along with the same flags. Any
 * exception ends in one error log line.
 */
package app.stat.tasks;

import android.util.Log;

import com.vk.stat.Stat;
import com.vk.stat.storage.ClearStorageCallback;

import app.jalsavel.task.SuperappHelpersKt;
import app.sdk.stat.storage.SqliteStatStorage;
import app.sdk.stat.storage.StatStorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 *    Sends the stored batch of events.
 */
public final class SendEventsTask implements Runnable {

    public final boolean sync;
    public final boolean benchmark;

    public SendEventsTask(boolean sync1, boolean benchmark1) {
        this.sync = sync1;
        this.benchmark = benchmark1;
    }

    @Override
    public final void run() {
        boolean localSync = this.sync;
        boolean localBenchmark = this.benchmark;

        try {
            StatStorage storageT = Stat.l;

            if (storageT != null) {
                SqliteStatStorage db = (SqliteStatStorage) storageT;

                String checksum = db.getTableName(localSync, localBenchmark);

                StatStorage.Batch batch = db.readBatch(checksum);

                Collection eventList = batch.events;
                boolean hasEvents;
                if (eventList != null && !eventList.isEmpty()) {
                    hasEvents = true;
                } else {
                    hasEvents = false;
                }

                // An empty batch goes to AppendEventsTask through Stat.g, and this thread waits at
                // most 10000 ms, i.e. 10 seconds, for it. Only a timeout leads to the clear below;
                // other failures of get reach the outer catch.
                if (!hasEvents) {
                    // Nothing to send: drop the batch ids, and clear the storage if that takes too long
                    try {
                        ((ExecutorService) Stat.g.getValue())
                            .submit(new AppendEventsTask(localSync, localBenchmark, batch))
                            .get(10000L, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException e2) {
                        Objects.requireNonNull(Stat.m_3);

                        StatStorage storage = Stat.l;

                        if (storage != null) {
                            db = (SqliteStatStorage) storage;

                            // On timeout the removal task is not cancelled, so it may still run
                            // while ClearStorageCallback works on db.getDb() inside
                            // runInTransaction.
                            SuperappHelpersKt.runInTransaction(db.getDb(), new ClearStorageCallback(db));
                        }
                    }
                } else {
                    Stat statInstance = Stat.INSTANCE;

                    Stat.a statConfig = Stat.b;
                    // A null Stat.b throws here and is reported by the outer catch.
                    Intrinsics.checkNotNull(statConfig);

                    boolean sent = statConfig.b.a(batch.events);

                    // On a false result, statInstance.b receives a new Batch built from only the
                    // original brokenIds.
                    if (!sent) {
                        StatStorage.Batch emptyBatch = new StatStorage.Batch(null, null, batch.brokenIds, 3);
                        statInstance.b(localSync, localBenchmark, emptyBatch);
                    } else {
                        statInstance.b(localSync, localBenchmark, batch);

                        if (localBenchmark || !Stat.m_3.a()) {

                            Integer size = null;

                            ArrayList<Integer> listOfIds = batch.eventIds;
                            if (listOfIds != null) {
                                size = Integer.valueOf(listOfIds.size());
                            }

                            // A limit of -1 means joinToString does not truncate, so the whole
                            // batch is logged; the count prints as null when eventIds is null.
                            String eventDataB = CollectionsKt.joinToString(batch.events, ",", "", "", -1, "...", null);

                            Log.i("Stat", "send events=" + size + ", DATA=" + eventDataB);
                        }

                    }
                }
            }
        } catch (Throwable e3) {
            Log.e("Stat", "Send events error=" + e3);
        }

    }
}
