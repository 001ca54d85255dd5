package com.vk.stat.storage

import android.database.sqlite.SQLiteDatabase
import shared.core.sqlite.util.SqliteHelper
import shared.core.stat.storage.DatabaseStorage

private class ClearStorageCallback(private val storage: DatabaseStorage) :
    (SQLiteDatabase) -> Unit {
    override fun invoke(database: SQLiteDatabase) {
        // All tables are dropped inside one transaction before clearTables runs on the same
        // database.
        SqliteHelper.runInTransaction(database, DropAllCallback(database))

        storage.clearTables(database)
    }
}
