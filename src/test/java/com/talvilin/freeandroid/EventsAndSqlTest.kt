/*
 * Covers event logging, SimpleSQLiteQuery's argument binding and the profile DAO's SQL. It also
 * covers a keyed dispatch that SimpleSQLiteQuery performs when built from a source and a target.
 * Binding is observed through Recorder, which logs each bind as index, type tag and value. Events
 * are checked through TestSupport.events.
 */
package com.talvilin.freeandroid

import android.util.SparseArray
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.google.android.gms.internal.ads.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Events, bound SQL, and SimpleSQLiteQuery's keyed event role. */
@RunWith(RobolectricTestRunner::class)
class EventsAndSqlTest {
    @Before fun setUp() = TestSupport.reset()

    /**
     * Tags are null, L for long, D for double, S for string and B for blob.
     */
    private class Recorder : SupportSQLiteProgram {
        val calls = mutableListOf<String>()
        override fun bindNull(index: Int) { calls += "$index:null" }
        override fun bindLong(index: Int, value: Long) { calls += "$index:L$value" }
        override fun bindDouble(index: Int, value: Double) { calls += "$index:D$value" }
        override fun bindString(index: Int, value: String) { calls += "$index:S$value" }
        override fun bindBlob(index: Int, value: ByteArray) { calls += "$index:B${value.toList()}" }
        override fun clearBindings() {}
        override fun close() {}
    }

    @Test fun eventWithPairsReachesAnalytics() {
        EventHelper.logEvent("connectIP", "ip" to "127.0.0.1", "country" to "JP")
        val line = TestSupport.events().single { it.startsWith("logEvent connectIP ") }
        assertTrue(line, line.contains("ip=127.0.0.1") && line.contains("country=JP"))
    }

    @Test fun bindsEveryNamedTypeInOrder() {
        val q = SimpleSQLiteQuery("SELECT ?", arrayOf(null, byteArrayOf(1, 2), 1.5f, 2.5, 3L, 4, 5.toShort(), 6.toByte(), "s", true, false))
        val r = Recorder()
        q.bindTo(r)
        assertEquals("SELECT ?", q.sql)
        // Indexes start at 1. Float and Double bind as double. Long, Int, Short and Byte bind as
        // long. Booleans become 1 or 0.
        assertEquals(listOf("1:null", "2:B[1, 2]", "3:D1.5", "4:D2.5", "5:L3", "6:L4", "7:L5", "8:L6", "9:Ss", "10:L1", "11:L0"), r.calls)
    }

    @Test fun unsupportedTypeThrowsAfterEarlierArgsAndNoArgsBindNothing() {
        val r = Recorder()
        // "a" binds before the List at index 2 throws. Because r keeps its calls, the empty query
        // below binds nothing more.
        val e = assertThrows(IllegalArgumentException::class.java) { SimpleSQLiteQuery("?, ?", arrayOf("a", listOf(1))).bindTo(r) }
        assertTrue(e.message!!, e.message!!.contains("at index 2"))
        SimpleSQLiteQuery("SELECT 1").bindTo(r)
        assertEquals(listOf("1:Sa"), r.calls)
    }

    @Test fun profileStoreRunsItsBoundSql() {
        val dao = PrivateDatabase.profileDao
        // The password holds a quote and a question mark, and it comes back unchanged, so values
        // are bound and not spliced into the SQL.
        val id = dao.create(Profile(host = "127.0.0.7", remotePort = 8388, password = "p'w?", method = "aes-256-gcm", userOrder = 41))
        val p = dao.listAll().single { it.id == id }
        assertEquals(listOf(null, "127.0.0.7", 8388, "p'w?", 41L), listOf(p.name, p.host, p.remotePort, p.password, p.userOrder))
        p.name = "Tokyo"
        p.host = "127.0.0.8"
        assertEquals(1, dao.update(p))
        assertEquals("Tokyo@127.0.0.8", dao.listAll().single { it.id == id }.let { "${it.name}@${it.host}" })
        // The next order is past the stored userOrder of 41.
        assertTrue(dao.nextOrder()!! >= 42)
    }

    @Test fun keyedEventReachesItsListener() {
        // The source holds entries at keys 2 and 5, and the listener records entries only when
        // handed this target.
        val source = zzcy().apply { zze.append(2, zzcz()); zze.append(5, zzcz()) }
        val target = zzpq()
        var got: SparseArray<zzcz>? = null
        val listener = object : zzda() {
            override fun zza(t: zzpq, flags: zzale, entries: SparseArray<zzcz>) { if (t === target) got = entries }
        }
        SimpleSQLiteQuery(source, target).zza(listener, zzale(5))
        assertEquals(1, got!!.size())
        // Dispatch with key 5 passes only the key-5 entry, and passes the same object rather than
        // a copy.
        assertSame(source.zze[5], got!![5])
    }
}
