/*
 * Stores feature-toggle string values and metadata in a local SQLite database with three tables,
 * meta, app_values and user_values, each keyed by the pair of name and storage_name. Reads run
 * synchronously on the calling thread through the lazily opened db. Saves and removals are wrapped
 * in task objects and handed to a lazily created write executor, so a read made right after a save
 * may not see it yet. The isUserStorage flag picks the table through getTableName, and a version
 * change drops and recreates every table.
 */
package com.vk.toggle.internal.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import app.toggle.sync.storage.DeleteStorageTask
import app.toggle.sync.storage.DeleteValueTask
import app.toggle.sync.storage.FeatureStorageRepository
import app.toggle.sync.storage.InsertValueTask
import com.vk.log.L
import java.util.concurrent.Executor

class FeatureStorageDbRepository(
    private val context: Context,
    private val writeExecutorProvider: () -> Executor
) : SQLiteOpenHelper(context, "features_storage", null, 1), FeatureStorageRepository {

    /**
     * The database opens on first access, with the class object as the lock. If opening throws
     * SQLiteException, the helper is closed and the file is deleted, and writableDatabase then
     * runs onCreate on an empty file. A second failure escapes the initializer.
     */
    val db: SQLiteDatabase by lazy(FeatureStorageDbRepository::class.java) {
        try {
            writableDatabase
        } catch (e: SQLiteException) {
            L.logException(e)
            // Close the helper, delete the database file and open it again.
            try {
                close()
            } catch (th: Throwable) {
                L.logException(th)
            }
            try {
                context.getDatabasePath("features_storage").delete()
            } catch (th: Throwable) {
                L.logException(th)
            }
            writableDatabase
        }
    }
    /**
     * The provider is called on the first write only, and that executor serves every later write.
     */
    val writeExecutor: Executor by lazy { writeExecutorProvider() }

    override fun getValue(isUserStorage: Boolean, name: String, storageName: String): String? {
        return queryValue(getTableName(isUserStorage), name, storageName)
    }

    fun queryValue(tableName: String, key: String, storageName: String): String? {
        // The table name is spliced into the SQL text, so it must be one of the three schema
        // tables; key and storageName are bound as parameters.
        val cursor = db.rawQuery("SELECT $tableName.value FROM $tableName WHERE name = ? AND storage_name = ? LIMIT 1", arrayOf(key, storageName))
        // The cursor is closed even if reading throws, and null is returned when no row matches.
        return cursor.use {
            if (it.moveToFirst()) {
                it.getString(0)
            } else {
                null
            }
        }
    }

    override fun getMetadata(name: String, storageName: String): String? {
        return queryValue("meta", name, storageName)
    }

    override fun loadAll(isUserStorage: Boolean, storageName: String): List<Pair<String, String>> {
        val resultList = ArrayList<Pair<String, String>>()
        val tableName = getTableName(isUserStorage)
        // Returns every name and value pair of one storage in cursor order, or an empty list when
        // it has none.
        db.rawQuery("SELECT $tableName.name, $tableName.value FROM $tableName  WHERE storage_name = ?", arrayOf(storageName))
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        val key = cursor.getString(0)
                        val value = cursor.getString(1)
                        resultList.add(Pair(key, value))
                    }
                }
        return resultList
    }

    override fun saveValue(isUserStorage: Boolean, name: String, value: String, storageName: String) {
        val tableName = getTableName(isUserStorage)
        writeAsync(tableName, name, value, storageName)
    }

    override fun setMetadata(name: String, value: String, storageName: String) {
        writeAsync("meta", name, value, storageName)
    }

    override fun removeValue(isUserStorage: Boolean, key: String, storageName: String) {
        writeExecutor.execute(
            DeleteValueTask(
                this,
                isUserStorage,
                key,
                storageName
            )
        )
    }

    override fun onCreate(db: SQLiteDatabase?) {
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS meta")
            // Because of ON CONFLICT REPLACE, saving name "a" twice in storage "s" keeps only the
            // newer row.
            db.execSQL("CREATE TABLE meta (id INTEGER PRIMARY KEY AUTOINCREMENT, name text NOT NULL, value text NOT NULL, storage_name text NOT NULL, UNIQUE(name, storage_name) ON CONFLICT REPLACE)")
            db.execSQL("DROP TABLE IF EXISTS app_values")
            db.execSQL("CREATE TABLE app_values (id INTEGER PRIMARY KEY AUTOINCREMENT, name text NOT NULL, value text NOT NULL, storage_name text NOT NULL, UNIQUE(name, storage_name) ON CONFLICT REPLACE)")
            db.execSQL("DROP TABLE IF EXISTS user_values")
            db.execSQL("CREATE TABLE user_values (id INTEGER PRIMARY KEY AUTOINCREMENT, name text NOT NULL, value text NOT NULL, storage_name text NOT NULL, UNIQUE(name, storage_name) ON CONFLICT REPLACE)")
        }
    }

    /**
     * Any version change rebuilds all three tables empty, discarding the stored values.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    fun writeAsync(tableName: String, key: String, value: String, storageName: String) {
        writeExecutor.execute(
            InsertValueTask(
                this,
                tableName,
                key,
                value,
                storageName
            )
        )
    }

    override fun removeValueByName(key: String, storageName: String) {
        writeExecutor.execute(DeleteStorageTask(this, key, storageName))
    }

    fun getTableName(isUserStorage: Boolean): String {
        // For example, true maps to user_values and false maps to app_values.
        return if (isUserStorage) "user_values" else "app_values"
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
