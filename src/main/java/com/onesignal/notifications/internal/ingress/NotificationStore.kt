/*
 * Stores notification entries in one SQLite table, through a single process-wide helper opened on
 * the application context. insert skips a row whose id already exists, so the first stored copy of
 * an id wins. readAll returns rows ordered by timestamp, with insertion order breaking ties, and
 * turns the type column back into NotificationType. The drain worker reads all rows and deletes
 * each by id, and enqueueRestore checks isEmpty before scheduling that worker.
 */
package com.onesignal.notifications.internal.ingress

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.core.NotificationEntry
import app.core.NotificationType

class NotificationStore private constructor(
    context: Context,
) : SQLiteOpenHelper(context, "notification_ingress.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE entries (id TEXT PRIMARY KEY, type TEXT NOT NULL, action TEXT, " +
                "payload TEXT NOT NULL, timestamp INTEGER NOT NULL)",
        )
    }

    /**
     * Upgrades do nothing, so raising the version number leaves the existing table as it is.
     */
    override fun onUpgrade(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int,
    ) = Unit

    fun insert(entry: NotificationEntry) {
        val values =
            ContentValues().apply {
                put("id", entry.id)
                put("type", entry.type.name)
                put("action", entry.action)
                put("payload", entry.payload)
                put("timestamp", entry.timestamp)
            }
        // CONFLICT_IGNORE drops the new row when its id is already stored instead of throwing, so
        // inserting the same id twice keeps the first payload and timestamp.
        writableDatabase.insertWithOnConflict("entries", null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    fun readAll(): List<NotificationEntry> =
        readableDatabase.rawQuery("SELECT id, type, action, payload, timestamp FROM entries ORDER BY timestamp, rowid", null).use {
            val entries = mutableListOf<NotificationEntry>()
            while (it.moveToNext()) {
                entries +=
                    NotificationEntry(
                        id = it.getString(0),
                        type = NotificationType.valueOf(it.getString(1)),
                        action = it.getString(2),
                        payload = it.getString(3),
                        timestamp = it.getLong(4),
                    )
            }
            entries
        }

    fun isEmpty(): Boolean = DatabaseUtils.queryNumEntries(readableDatabase, "entries") == 0L

    fun delete(id: String) {
        writableDatabase.delete("entries", "id = ?", arrayOf(id))
    }

    companion object {
        @Volatile
        private var instance: NotificationStore? = null

        @JvmStatic
        fun get(context: Context): NotificationStore =
            instance ?: synchronized(this) {
                // Holding the application context avoids keeping an Activity alive for the life of
                // the process.
                instance ?: NotificationStore(context.applicationContext).also { instance = it }
            }
    }
}
