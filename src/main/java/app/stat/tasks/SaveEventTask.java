/*
 * Turns one StatEvent into a JSON string and inserts it into the table chosen by sendImmediately
 * and benchmark. When sendImmediately is set, it then starts a StatEventTask that runs
 * Stat.SendStored. The builder used depends on the event's runtime type, and the DevNull path
 * takes its id from the shared EventState and records it back as current. A serialization failure
 * yields an empty string, which skips storing, logging and sending alike.
 */
package app.stat.tasks;

import android.util.Log;

import com.vk.stat.Stat;
import com.vk.stat.scheme.SchemeStat;

import stats.event.BenchmarkEvent;
import stats.event.DevNullEvent;
import stats.event.ScreenEvent;
import stats.event.StatEvent;
import app.stat.events.EventJson;
import app.stat.state.EventJsonBuilder;
import app.stat.state.EventState;
import app.sdk.stat.storage.SqliteStatStorage;
import app.sdk.stat.storage.StatStorage;
import app.sdk.stat.task.StatEventTask;
import app.sdk.stat.task.StatTask;
import app.sdk.stat.task.StatTaskExecutor;
import app.sdk.stat.task.StatTaskRunner;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

/**
 *    Serializes a stat event to JSON and stores it locally.
 */

public final class SaveEventTask implements Runnable {

    public final long timestamp;
    public final StatEvent event;
    public final EventState state;

    public final boolean sendImmediately;
    public final boolean benchmark;

    public SaveEventTask(
        long timestamp1,
        StatEvent event1,
        EventState state1,
        boolean sendImmediately1,
        boolean benchmark1
    ) {

        this.timestamp = timestamp1;
        this.event = event1;
        this.state = state1;
        this.sendImmediately = sendImmediately1;
        this.benchmark = benchmark1;
    }

    @Override
    public final void run() {
        long time = this.timestamp;
        StatEvent statevent = this.event;
        EventState eventstate = this.state;
        boolean pref = this.sendImmediately;
        boolean isBenchmark = this.benchmark;

        // These null checks run before the try, so a null event, state or Stat.i_3 throws out of
        // run instead of being skipped.
        Intrinsics.checkNotNullParameter(statevent, "$event");

        EventJsonBuilder builder = Stat.i_3;

        Intrinsics.checkNotNullExpressionValue(eventstate, "state");
        Objects.requireNonNull(builder);
        Intrinsics.checkNotNullParameter(statevent, "event");
        Intrinsics.checkNotNullParameter(eventstate, "state");

        String result;
        try {
            // Dispatch order: a ScreenEvent carrying TypeNavgo goes to the nav builder, any other
            // ScreenEvent to the product builder, then DevNullEvent, then BenchmarkEvent. Any
            // other subtype throws NoWhenBranchMatchedException, which the catch turns into a
            // skipped event.
            if (statevent instanceof ScreenEvent) {
                if (((ScreenEvent) statevent).event instanceof SchemeStat.TypeNavgo) {
                    result = builder.buildNavEvent(time, ((ScreenEvent) statevent).screen,
                        (SchemeStat.TypeNavgo) ((ScreenEvent) statevent).event, eventstate);
                } else {
                    result = builder.buildProductEvent(time, (ScreenEvent) statevent, eventstate);
                }
            } else {
                if (statevent instanceof DevNullEvent) {
                    SchemeStat.TypeDevNullItem payload = ((DevNullEvent) statevent).event;

                    // DevNull events are built here: the time passes through builder.toMillis, the
                    // id comes from eventstate.nextId(), and both are stored back into the state
                    // before serialization.
                    long correctedTime = builder.toMillis(time);

                    int id = eventstate.nextId();

                    String timestampText = String.valueOf(correctedTime);
                    Intrinsics.checkNotNullParameter(timestampText, "timestamp");
                    Intrinsics.checkNotNullParameter(payload, "payload");

                    SchemeStat.EventCustomMain json = new SchemeStat.EventCustomMain(id, timestampText,
                        SchemeStat.EventCustomMain.Type.TYPE_DEV_NULL_ITEM, payload);

                    // The State takes its id and timestamp from the built event, so the state and
                    // the JSON agree.
                    EventState.State eState = new EventState.State(json.getId(), json.getTimestamp());
                    eventstate.setCurrent(eState, false);

                    EventJson eventJson = EventJson.instance;
                    result = EventJson.toJson(json);

                } else if (statevent instanceof BenchmarkEvent) {
                    result = builder.buildBenchmarkEvent(time, (BenchmarkEvent) statevent, eventstate);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
            // An event that fails to serialize is skipped
            result = "";
        }

        boolean flag = result.length() == 0;
        String jsonString = result;

        if (!flag) {
            StatStorage storage = Stat.l;

            if (storage != null) {
                SqliteStatStorage db = (SqliteStatStorage) storage;
                Intrinsics.checkNotNullParameter(jsonString, "data");

                if (jsonString.length() == 0) {
                    flag = true;
                }

                if (!flag) {
                    // Without storage in Stat.l, the event is not inserted, but the logging and
                    // send-task steps below still run.
                    db.insertEvent(db.getTableName(pref, isBenchmark), jsonString);
                }
            }

            if (isBenchmark || !Stat.m_3.a()) {
                // Length is in whole kilobytes by integer division, e.g. 3000 characters log as 2
                // kB and anything under 1024 as 0.
                int length = jsonString.length() / 1024;
                Log.i("Stat", "save data=" + jsonString + " length=" + length + " kB");
            }

            if (pref) {
                Stat instance2 = Stat.INSTANCE;

                Stat.SendStored callback = new Stat.SendStored(instance2);

                StatTaskRunner taskExe = Stat.k;

                if (taskExe != null) {
                    // The task gets the executor of Stat.k assigned before start() is called; with
                    // Stat.k null, no task is started.
                    StatTask task1 = new StatEventTask(true, 0L, callback);

                    StatTaskExecutor executor = (StatTaskExecutor) taskExe;
                    Intrinsics.checkNotNullParameter(task1, "task");
                    task1.executor = executor.executor;
                    task1.start();
                }
            }
        }
    }
}
