/*
 * A transaction callback that calls dropAllTables on the database captured at construction,
 * ignoring the invoke argument.
 */
package com.vk.stat.storage

import android.database.sqlite.SQLiteDatabase
import app.jalsavel.task.dropAllTables

internal class DropAllCallback(private val database: SQLiteDatabase) :
    (SQLiteDatabase) -> Unit {
    override fun invoke(it: SQLiteDatabase) {
        database.dropAllTables()
    }
}
