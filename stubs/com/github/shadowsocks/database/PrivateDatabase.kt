// Stand-in for the VPN library's profile database (com.github.shadowsocks.database): a SQLite file
// in the app's databases dir, opened lazily through androidx.sqlite's framework helper with the
// Application given to Core.init.
package com.github.shadowsocks.database

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.github.shadowsocks.Core

object PrivateDatabase {

    const val NAME = "profiles.db"
    private const val VERSION = 1

    private val helper: SupportSQLiteOpenHelper by lazy {
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(Core.app)
            .name(NAME)
            .callback(object : SupportSQLiteOpenHelper.Callback(VERSION) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // This table has only seven columns, whereas the library's Room-built Profile
                    // table has many more, such as route, remote DNS and plugin.
                    val query = SimpleSQLiteQuery(
                        "CREATE TABLE IF NOT EXISTS `Profile` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`name` TEXT, " +
                            "`host` TEXT NOT NULL, " +
                            "`remotePort` INTEGER NOT NULL, " +
                            "`password` TEXT NOT NULL, " +
                            "`method` TEXT NOT NULL, " +
                            "`userOrder` INTEGER NOT NULL)",
                        arrayOf<Any?>(),
                    )
                    db.compileStatement(query.sql).use { statement ->
                        query.bindTo(statement)
                        statement.execute()
                    }
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                }
            })
            .build()
        FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    internal val database: SupportSQLiteDatabase
        get() = helper.writableDatabase

    val profileDao = ProfileDao { database }
}
