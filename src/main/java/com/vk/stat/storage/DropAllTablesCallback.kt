/*
 * Reads all table names from sqlite_master and drops each one except android_metadata and
 * sqlite_sequence. It acts on the constructor's database, not on the invoke argument.
 */
package com.vk.stat.storage

import android.database.sqlite.SQLiteDatabase

private class DropAllTablesCallback(private val database: SQLiteDatabase) :
    (SQLiteDatabase) -> Unit {
    override fun invoke(it: SQLiteDatabase) {
        // If rawQuery returns null or the cursor is empty, the list stays empty and nothing is
        // dropped.
        val tableList: List<String> =
            database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
                ?.use { cursor ->
                    val list = mutableListOf<String>()
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            list.add(cursor.getString(0))
                            cursor.moveToNext()
                        }
                    }

                    list
                } ?: listOf()

        // SQLite refuses to drop its internal sqlite_ tables, and android_metadata is Android's
        // own table, so both names are skipped.
        for (s in tableList.filter { name ->
            name != "android_metadata" && name != "sqlite_sequence"
        }) {
            database.execSQL("DROP TABLE IF EXISTS $s")
        }
    }
}
