package app.sdk.stat.storage;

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
public final class SqliteStatStorage extends SQLiteOpenHelper implements StatStorage {

    private static final String DATABASE_NAME = "stat_storage.db";
    private static final int DATABASE_VERSION = 1;

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_DATA = "data";
    private static final String COLUMN_VERSION_TAG = "version_tag";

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
