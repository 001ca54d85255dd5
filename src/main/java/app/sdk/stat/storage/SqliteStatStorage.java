package app.sdk.stat.storage;

import app.navstate.StateTag;
import app.navstate.StateWrapper;
import app.stat.state.EventState;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vk.stat.strategy.ObsoleteEventsStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.jalsavel.task.SuperappHelpersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * SQLite store of stat events. Events are kept in four tables, one for each combination of
 * "send immediately" and "benchmark", in insertion order. Each row also keeps the app version tag
 * it was saved under; rows whose tag the strategy calls obsolete are handed out as broken.
 */
public final class SqliteStatStorage extends SQLiteOpenHelper implements StatStorage, StateTag {

    private static final String DATABASE_NAME = "stat_storage.db";
    private static final int DATABASE_VERSION = 1;

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_DATA = "data";
    private static final String COLUMN_VERSION_TAG = "version_tag";

    /** Saved event states: name ("main" or "benchmark") and the StateWrapper JSON. */
    private static final String STATE_TABLE = "stat_state";

    private static final String[] TABLES = {
        "stat_events", "stat_events_benchmark", "stat_events_immediate", "stat_events_immediate_benchmark"
    };

    /** Called on every use, so each read and write gets a fresh strategy. */
    public final Function0<ObsoleteEventsStrategy> strategyFactory;

    public SqliteStatStorage(Context context, Function0<ObsoleteEventsStrategy> strategyFactory) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Intrinsics.checkNotNullParameter(strategyFactory, "strategyFactory");
        this.strategyFactory = strategyFactory;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        clearTables(db);
    }

    /** Stored events of an older schema are dropped, not migrated. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SuperappHelpersKt.dropAllTables(db);
        clearTables(db);
    }

    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    /** Creates the event tables that are missing; existing ones keep their rows. */
    public void clearTables(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + COLUMN_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_DATA + " TEXT NOT NULL, "
                + COLUMN_VERSION_TAG + " TEXT)");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + STATE_TABLE + " (name TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    /** Keeps the current and committed state of the main (true) or benchmark (false) chain. */
    public void saveState(EventState state, boolean main) {
        ContentValues values = new ContentValues();
        values.put("name", main ? "main" : "benchmark");
        values.put("value", StateWrapper.gson.toJson(new StateWrapper(state.getCurrent(), state.getCommitted())));
        getDb().insertWithOnConflict(STATE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The state that saveState kept, or null when none was saved. */
    public EventState readState(boolean main) {
        Cursor cursor = getDb().query(STATE_TABLE, new String[] {"value"}, "name = ?",
            new String[] {main ? "main" : "benchmark"}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            StateWrapper saved = StateWrapper.gson.fromJson(cursor.getString(0), StateWrapper.class);
            EventState state = new EventState();
            if (saved.lastState != null) {
                state.setCurrent(saved.lastState, false);
            }
            if (saved.lastNavState != null) {
                state.setCommitted(saved.lastNavState);
            }
            return state;
        } finally {
            cursor.close();
        }
    }

    /**
     * Keeps the stored events of a table for the next send and deletes those that cannot be sent
     * any more (empty, or obsolete by the strategy).
     */
    public void restoreEvents(String table) {
        removeEvents(table, readBatch(table).brokenIds);
    }

    public String getTableName(boolean sendImmediately, boolean benchmark) {
        return TABLES[(sendImmediately ? 2 : 0) + (benchmark ? 1 : 0)];
    }

    public void insertEvent(String table, String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATA, data);
        values.put(COLUMN_VERSION_TAG, strategyFactory.invoke().getCurrentVersionTag().getValue());
        getDb().insert(table, null, values);
    }

    /** Reads every row of the table, oldest first. */
    public Batch readBatch(String table) {
        ObsoleteEventsStrategy strategy = strategyFactory.invoke();
        List<String> events = new ArrayList<>();
        ArrayList<Integer> eventIds = new ArrayList<>();
        List<Integer> brokenIds = new ArrayList<>();
        Cursor cursor = getDb().query(table, new String[] {COLUMN_ID, COLUMN_DATA, COLUMN_VERSION_TAG},
            null, null, null, null, COLUMN_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String data = cursor.getString(1);
                String versionTag = cursor.isNull(2) ? "" : cursor.getString(2);
                if (data == null || data.isEmpty() || strategy.isObsolete(versionTag)) {
                    brokenIds.add(id);
                } else {
                    events.add(data);
                    eventIds.add(id);
                }
            }
        } finally {
            cursor.close();
        }
        return new Batch(events, eventIds, brokenIds);
    }

    /** Deletes the rows with the given ids; an empty collection deletes nothing. */
    public void removeEvents(String table, Collection<Integer> ids) {
        if (ids.isEmpty()) {
            return;
        }
        StringBuilder placeholders = new StringBuilder();
        String[] args = new String[ids.size()];
        int i = 0;
        for (Integer id : ids) {
            placeholders.append(i == 0 ? "?" : ",?");
            args[i++] = String.valueOf(id);
        }
        getDb().delete(table, COLUMN_ID + " IN (" + placeholders + ")", args);
    }
}
