// Stand-in for the VPN library's profile DAO (com.github.shadowsocks.database). Every statement is
// a SimpleSQLiteQuery with its values bound as ? parameters.
package com.github.shadowsocks.database

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase

class ProfileDao internal constructor(private val db: () -> SupportSQLiteDatabase) {

    /** All profiles, in userOrder then id order. */
    fun listAll(): List<Profile> {
        val query = SimpleSQLiteQuery(
            "SELECT `id`, `name`, `host`, `remotePort`, `password`, `method`, `userOrder` " +
                "FROM `Profile` ORDER BY `userOrder`, `id`",
            arrayOf<Any?>(),
        )
        return db().query(query).use { cursor ->
            val profiles = ArrayList<Profile>(cursor.count)
            while (cursor.moveToNext()) profiles.add(cursor.toProfile())
            profiles
        }
    }

    /** Writes every column of [profile] to the row with its id; returns the number of rows changed. */
    fun update(profile: Profile): Int {
        val query = SimpleSQLiteQuery(
            "UPDATE `Profile` SET `name` = ?, `host` = ?, `remotePort` = ?, `password` = ?, " +
                "`method` = ?, `userOrder` = ? WHERE `id` = ?",
            arrayOf<Any?>(
                profile.name, profile.host, profile.remotePort, profile.password,
                profile.method, profile.userOrder, profile.id,
            ),
        )
        return db().compileStatement(query.sql).use { statement ->
            query.bindTo(statement)
            statement.executeUpdateDelete()
        }
    }

    /** max(userOrder) + 1, or null when there are no profiles. */
    fun nextOrder(): Long? {
        val query = SimpleSQLiteQuery("SELECT MAX(`userOrder`) + 1 FROM `Profile`", arrayOf<Any?>())
        return db().query(query).use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        }
    }

    /** Inserts [profile] as a new row (its id is ignored and assigned by SQLite); returns the new id. */
    fun create(profile: Profile): Long {
        val query = SimpleSQLiteQuery(
            "INSERT INTO `Profile` (`name`, `host`, `remotePort`, `password`, `method`, `userOrder`) " +
                "VALUES (?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>(
                profile.name, profile.host, profile.remotePort, profile.password,
                profile.method, profile.userOrder,
            ),
        )
        return db().compileStatement(query.sql).use { statement ->
            query.bindTo(statement)
            statement.executeInsert()
        }
    }

    private fun Cursor.toProfile() = Profile(
        id = getLong(getColumnIndexOrThrow("id")),
        name = getColumnIndexOrThrow("name").let { if (isNull(it)) null else getString(it) },
        host = getString(getColumnIndexOrThrow("host")),
        remotePort = getInt(getColumnIndexOrThrow("remotePort")),
        password = getString(getColumnIndexOrThrow("password")),
        method = getString(getColumnIndexOrThrow("method")),
        userOrder = getLong(getColumnIndexOrThrow("userOrder")),
    )
}
