/*
 * Writes two EventState objects through saveState on the SqliteStatStorage held in Stat.f: the one
 * from Stat.d with flag true, and the one from Stat.e_3 with flag false. The two saves sit in
 * separate try blocks, so a failure of the first still lets the second run. Failures are only
 * logged, and a null Stat.f skips both.
 */
package app.stat.tasks;

import android.util.Log;

import com.vk.stat.Stat;

import app.stat.state.EventState;
import app.sdk.stat.storage.SqliteStatStorage;
import app.navstate.StateTag;

import kotlin.jvm.internal.Intrinsics;

public final class StatStateFlusher implements Runnable {

    public static final StatStateFlusher instance = new StatStateFlusher();

    @Override
    public final void run() {
        SqliteStatStorage db;
        Stat stat = Stat.INSTANCE;
        try {
            StateTag tag = Stat.f;

            if (tag != null) {
                db = (SqliteStatStorage) tag;
                EventState eventState = (EventState) Stat.d.get();
                Intrinsics.checkNotNullExpressionValue(eventState, "state.get()");
                db.saveState(eventState, true);
            }
        } catch (Throwable e2) {
            Log.w(Stat.class.getSimpleName(), e2);
        }

        try {
            StateTag tag2 = Stat.f;

            if (tag2 != null) {
                db = (SqliteStatStorage) tag2;
                EventState eventState2 = (EventState) Stat.e_3.get();
                Intrinsics.checkNotNullExpressionValue(eventState2, "stateBenchmark.get()");
                db.saveState(eventState2, false);
            }
        } catch (Throwable e1) {
            Log.w("Stat", e1);
        }
    }

}
