package com.wifirecord.data.local.db.repo

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.base.app.App

/**
 * The wrong-password store: one SQLite table keeping, per SSID, the last password tried and whether
 * it was wrong.
 */
class WifiPasswordRepository(context: Context) : SQLiteOpenHelper(context, "wifi_password.db", null, 1) {

    companion object {
        /** Opens the store through the current application context; each write closes it again. */
        fun getInstance(): WifiPasswordRepository = WifiPasswordRepository(App.getContext())
    }

    override fun onCreate(db: SQLiteDatabase) {
        // ssid is the primary key, so the table holds at most one row per SSID.
        db.execSQL("CREATE TABLE wifi_password (ssid TEXT PRIMARY KEY, password TEXT, wrong INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * INSERT OR REPLACE overwrites the row of an SSID already stored; wrong is kept as 1 or 0. use
     * closes the database after the write, so each call opens it again.
     */
    fun saveWrongPassword(ssid: String?, password: String?, wrong: Boolean) = writableDatabase.use {
        it.execSQL(
            "INSERT OR REPLACE INTO wifi_password (ssid, password, wrong) VALUES (?, ?, ?)",
            arrayOf(ssid, password, if (wrong) 1 else 0)
        )
    }

    /**
     * Same as saveWrongPassword, including the wrong flag.
     */
    fun savePassword(ssid: String?, password: String?, wrong: Boolean) = saveWrongPassword(ssid, password, wrong)
}
