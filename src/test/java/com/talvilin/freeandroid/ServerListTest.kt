/*
 * Tests where the server list comes from and how servers are pinged, parcelled and given flags.
 * FireBaseHelper.getServer uses a Base64 JSON remote value when it decodes to a non-empty list. It
 * falls back to the bundled asset otherwise, and gives an empty list when both fail. Parcel tests
 * write a Server and then an Intent to one parcel and read them back in that order.
 */
package com.talvilin.freeandroid

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import com.talvilin.freeandroid.app.App
import com.talvilin.freeandroid.main.ChooseServerLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.talvilin.freeandroid.TestSupport.b64
import com.talvilin.freeandroid.TestSupport.remote

/** The server list, ping, parcels and flags. */
@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    @Before fun setUp() = TestSupport.reset()


    @Test fun remoteServersWinOverAsset() {
        remote("remote_servers" to b64("""[{"name":"France","server":[{"name":"Paris","host":"127.0.0.9"}]}]"""))
        assertEquals(listOf(Server("France", mutableListOf(ServerItem("Paris", "127.0.0.9")))), FireBaseHelper.getServer())
    }

    @Test fun emptyOrBrokenRemoteFallsBackToAsset() {
        // These are an empty value, a value that is not Base64, an empty list and malformed JSON,
        // and each falls back to the asset.
        for (value in listOf("", "A", b64("[]"), b64("{oops"))) {
            remote("remote_servers" to value)
            val list = FireBaseHelper.getServer()
            assertEquals(value, listOf("United States", "Japan", "Germany"), list.map { it.name })
            assertEquals("127.0.0.1", list[0].server[0].host)
        }
    }

    @Test fun brokenRemoteAndUnreadableAssetGiveEmptyList() {
        remote("remote_servers" to "A")
        val app = App.app
        App.app = App() // never attached, so its assets can't be opened
        try {
            assertEquals(emptyList<Server>(), FireBaseHelper.getServer())
        } finally {
            App.app = app
        }
    }

    /**
     * A missing value counts as on, "0" turns it off and "1" turns it on.
     */
    @Test fun installButtonFlagIsOnWhenOneOrMissing() {
        assertTrue(FireBaseHelper.getRemoteClickArea())
        remote("installButton" to "0")
        assertFalse(FireBaseHelper.getRemoteClickArea())
        remote("installButton" to "1")
        assertTrue(FireBaseHelper.getRemoteClickArea())
    }

    @Test fun pingGivesAverageForLoopbackAndNullForUnknownHost() = runBlocking {
        val ms = DelayTimeUtils.getPingTime("127.0.0.1")
        assertTrue("$ms", ms != null && ms >= 0.0)
        // An unresolvable host gives null rather than a time.
        assertNull(DelayTimeUtils.getPingTime("no-such-host.invalid"))
    }

    @Test fun serverAndPickedItemRoundTripThroughParcel() {
        val picked = ServerItem("Tokyo", "127.0.0.4", null, true)
        val server = Server("Japan", mutableListOf(picked, ServerItem("Osaka", "127.0.0.5", 12.5)))
        val p = Parcel.obtain()
        server.writeToParcel(p, 0)
        Intent().putExtra("result", picked).writeToParcel(p, 0)
        p.setDataPosition(0)
        assertEquals(server, Server.createFromParcel(p))
        // Without the test's class loader the extras could not rebuild the ServerItem.
        val intent = Intent.CREATOR.createFromParcel(p).apply { setExtrasClassLoader(javaClass.classLoader) }
        p.recycle()
        // With RESULT_OK, parseResult returns the item under "result".
        assertEquals(picked, ChooseServerLauncher().parseResult(Activity.RESULT_OK, intent))
    }

    @Test fun flagByServerNameElseUnknow() {
        // The match ignores case and looks for the country inside the name. "Australia Japan" maps
        // to australia, so australia is checked first, and any other name gets unknow.
        mapOf(
            "Sydney, Australia" to R.mipmap.australia, "United Kingdom" to R.mipmap.england,
            "singapore" to R.mipmap.singapore, "France" to R.mipmap.france, "United States" to R.mipmap.america,
            "Germany" to R.mipmap.germany, "Fast Smart" to R.mipmap.smart, "CANADA" to R.mipmap.canada,
            "Japan" to R.mipmap.japan, "Australia Japan" to R.mipmap.australia, "Atlantis" to R.mipmap.unknow,
        ).forEach { (name, id) -> assertEquals(name, id, IconUtils.getIcon(name)) }
    }
}
