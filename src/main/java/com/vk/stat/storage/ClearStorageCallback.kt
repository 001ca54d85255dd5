/*
 * Clears the database by dropping every table inside one transaction, then passes the same
 * database to storage.clearTables.
 */
package com.vk.stat.storage

import android.database.sqlite.SQLiteDatabase
import app.jalsavel.task.runInTransaction
import app.sdk.stat.storage.SqliteStatStorage

class ClearStorageCallback(private val storage: SqliteStatStorage) :
    (SQLiteDatabase) -> Unit {
    override fun invoke(database: SQLiteDatabase) {
        database.runInTransaction(DropAllCallback(database))

        storage.clearTables(database)
    }
}
