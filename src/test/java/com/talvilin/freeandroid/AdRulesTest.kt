/*
 * Tests, under Robolectric, how ads are configured, limited, cached and requested. Config comes
 * from a Base64 JSON remote value when one decodes, and from the bundled asset otherwise. Show and
 * click counters live in AdStoreHelper's store and are checked against the config totals for every
 * position. RequestManager.send loads into AdHelper's cache. Each test starts after
 * TestSupport.reset and a cleared store, so counters and cache begin empty.
 */
package com.talvilin.freeandroid

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talvilin.freeandroid.admob.*
import com.talvilin.freeandroid.admob.bean.AdConfig
import com.talvilin.freeandroid.admob.bean.InterAd
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.talvilin.freeandroid.TestSupport.b64
import com.talvilin.freeandroid.TestSupport.remote

/** The ad rules, and the remote-config activation feeding them. */
@RunWith(RobolectricTestRunner::class)
class AdRulesTest {
    /**
     * The same store AdStoreHelper counts in. Tests write its keys, "totalShowTimes" and
     * "app_open_time", directly to set up limits and day rollover.
     */
    private val store = AdStoreHelper.mmkv
    /**
     * Used only to bump counters. The tests show that bumps made through this connect config also
     * limit other positions, such as homeNative.
     */
    private val cfg = AdConfig("x", 1, "admob", "inter", "connect")

    @Before fun setUp() { TestSupport.reset(); store.clearAll() }

    /**
     * Builds remote ad JSON with the totals as strings and one key per Position in enum order.
     * connect gets the given list and every other position gets an empty array. For example,
     * adJson(11, 3) starts with {"showTimes":"11","clickTimes":"3" and gives connect a single
     * entry, r1.
     */
    private fun adJson(show: Int, click: Int, connect: String = """[{"id":"r1","priority":1,"platForm":"admob","adType":"inter"}]""") =
        """{"showTimes":"$show","clickTimes":"$click"""" + Position.values().joinToString("") { ",\"${it.name}\":" + if (it == Position.connect) connect else "[]" } + "}"
    /**
     * The id is "p" plus the priority, and createTime is moved back by ageMin minutes. For
     * example, ageMin 51 makes the ad 3,060,000 ms old.
     */
    private fun ad(pos: Position, priority: Int, ageMin: Long = 0) = InterAd(AdConfig("p$priority", priority, "admob", "inter", pos.name))
        .apply { createTime = System.currentTimeMillis() - ageMin * 60_000 }
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test fun assetConfigPerPositionWithTotals() {
        val h = AdHelper.getInstance()
        val configs = h.getAdConfig()
        // The asset allows 30 shows and 5 clicks and lists 7 configs, two of them for connect, in
        // this order.
        assertEquals(30 to 5, h.totalShowTimes to h.totalClickTimes)
        assertEquals(7, configs.size)
        assertEquals(listOf("test-connect-inter-1", "test-connect-inter-2"), configs.filter { it.adPosition == "connect" }.map { it.id })
    }

    @Test fun remoteAdWinsOverAssetAndBrokenRemoteFallsBack() {
        remote("remote_ad" to b64(adJson(11, 3)))
        val h = AdHelper.getInstance()
        assertEquals(listOf("r1"), h.getAdConfig().map { it.id })
        assertEquals(11 to 3, h.totalShowTimes to h.totalClickTimes)
        // A value that is not Base64 makes the helper fall back to the asset, and the next
        // getAdConfig on the same instance reads it again.
        remote("remote_ad" to "A") // not Base64: decode throws
        assertEquals(7, h.getAdConfig().size)
        assertEquals(30, h.totalShowTimes)
    }

    @Test fun storedShowsOrClicksAtTotalsBlockEveryPosition() {
        val h = AdHelper.getInstance()
        h.cacheList += ad(Position.connect, 1)
        // 29 shows and 4 clicks are both one short of the 30 and 5 totals, so the cached ad can
        // still be used.
        repeat(29) { AdStoreHelper.upShowTimes(cfg) }
        repeat(4) { AdStoreHelper.upClickTimes(cfg) }
        assertTrue(h.hasCache(Position.connect))
        // The 30th show reaches the total. The limit is therefore hit at equality, blocks every
        // position and hides the cache.
        AdStoreHelper.upShowTimes(cfg)
        assertTrue(Position.values().all { checkLimit(it) })
        assertFalse(h.hasCache(Position.connect))
        assertNull(h.getCache(Position.connect))
        store.encode("totalShowTimes", 0)
        assertFalse(checkLimit(Position.connect))
        // Resetting shows to 0 lifted the limit, and a 5th click reaches the click total, which
        // limits homeNative too.
        AdStoreHelper.upClickTimes(cfg)
        assertTrue(checkLimit(Position.homeNative))
        assertNull(h.getCache(Position.connect))
    }

    @Test fun countersClearOnlyAfterADay() {
        repeat(30) { AdStoreHelper.upShowTimes(cfg) }
        val now = System.currentTimeMillis()
        // At 23 hours the counters are kept. At 25 hours they are cleared to 0 and app_open_time
        // is rewritten to the present, so the cutoff lies between the two.
        store.encode("app_open_time", now - 23 * 3_600_000L)
        assertTrue(checkLimit(Position.connect))
        // Nulling the instance makes the next check build a fresh AdHelper.
        AdHelper.instance = null
        store.encode("app_open_time", now - 25 * 3_600_000L)
        assertFalse(checkLimit(Position.connect))
        assertEquals(0, AdStoreHelper.getTotalShowTimes())
        assertTrue(store.decodeLong("app_open_time", 0) >= now)
    }

    @Test fun getCacheTakesLowestPriorityOfPositionYoungerThan50Min() {
        val h = AdHelper.getInstance()
        // The candidates are connect p2 aged 49 minutes, connect p1 fresh, resultPage p0, and
        // connect p0 aged 51 minutes. getCache returns p1 and then p2, which shows that each call
        // removes what it returns. Then it returns null, because p0 is past 50 minutes and
        // resultPage is skipped.
        h.cacheList += listOf(ad(Position.connect, 2, ageMin = 49), ad(Position.connect, 1), ad(Position.resultPage, 0), ad(Position.connect, 0, ageMin = 51))
        assertEquals("p1", h.getCache(Position.connect)?.adConfig?.id)
        assertEquals("p2", h.getCache(Position.connect)?.adConfig?.id)
        assertNull(h.getCache(Position.connect))
        assertFalse(h.hasCache(Position.connect))
        assertTrue(h.hasCache(Position.resultPage))
    }

    @Test fun closeActionIsHandedOutOnce() {
        var runs = 0
        // The ad is never put in the cache, yet its close action still reaches AdHelper.
        ad(Position.connect, 1).onAdCloseAction = { runs++ }
        val h = AdHelper.getInstance()
        // Invoking the action clears it, so a second reader gets null.
        h.adCloseAction?.invoke()
        assertNull(h.adCloseAction)
        assertEquals(1, runs)
    }

    @Test fun sendFailsOverUnknownTypeAndPlatformThenTakesLowestPriority() {
        // Configs are tried in priority order. a, an admob banner, and b, on the platform other,
        // are skipped, d loads, and c is never tried, so only d is cached.
        remote("remote_ad" to b64(adJson(30, 5, """[
            {"id":"c","priority":3,"platForm":"admob","adType":"inter"},
            {"id":"a","priority":0,"platForm":"admob","adType":"banner"},
            {"id":"d","priority":2,"platForm":"admob","adType":"inter"},
            {"id":"b","priority":1,"platForm":"other","adType":"native"}]""")))
        var done = 0
        RequestManager.getInstance().send(activity(), connectVpn) { done++ }
        TestSupport.waitFor { done > 0 }
        assertEquals(listOf("d"), AdHelper.getInstance().cacheList.map { it.adConfig.id })
    }

    @Test fun sendNotifiesLatestCallerAndSkipsLoadWhenCached() {
        val calls = mutableListOf<String>()
        val rm = RequestManager.getInstance()
        val a = activity()
        // The first send starts a load and returns non-null. The second, made while it runs,
        // returns null and replaces the callback.
        assertNotNull(rm.send(a, resultPage) { calls += "first" })
        assertNull(rm.send(a, resultPage) { calls += "second" })
        TestSupport.waitFor { calls.isNotEmpty() }
        // With a cached ad, send calls back at once without a new load, which is why the cache
        // still holds one ad.
        assertNull(rm.send(a, resultPage) { calls += "cached" })
        TestSupport.idle(100)
        // Each request calls back once, the load's success included.
        assertEquals(listOf("second", "cached"), calls)
        assertEquals(listOf("test-result-native-1"), AdHelper.getInstance().cacheList.map { it.adConfig.id })
    }

    @Test fun sendAtLimitCallsBackWithoutLoading() {
        // Five clicks reach the asset's click total, so send loads nothing and calls back once.
        repeat(5) { AdStoreHelper.upClickTimes(cfg) }
        var done = 0
        assertNull(RequestManager.getInstance().send(activity(), connectVpn) { done++ })
        TestSupport.idle(100)
        assertEquals(1, done)
        assertTrue(AdHelper.getInstance().cacheList.isEmpty())
    }

    @Test fun fetchAndActivateAppliesRemoteAdThroughListener() {
        val h = AdHelper.getInstance()
        // The value the remote-config fetch returns here. The listener then applies it to the
        // existing helper, whose totals change without a new instance.
        FirebaseRemoteConfig.SERVER_VALUES["remote_ad"] = b64(adJson(11, 3))
        val task = FireBaseHelper.remoteConfig.fetchAndActivate().addOnCompleteListener(FireBaseCompleteListener)
        TestSupport.idle()
        assertEquals(true, task.result)
        assertEquals(b64(adJson(11, 3)), FireBaseHelper.remoteConfig.getString("remote_ad"))
        assertEquals(11 to 3, h.totalShowTimes to h.totalClickTimes)
    }
}
