/*
 * Drives the app's screens under Robolectric the way the app starts them. It covers start-up,
 * boot, main, connect and disconnect, the server picker, the result screen and backgrounding.
 * Screens that a flow opens are found through the started-activity queue of the application, and
 * the started helper drains that queue. State shared across screens is set or read through
 * SugarCore's singleton, AdHelper and the profile database. Logged events and toasts are checked
 * through TestSupport and ShadowToast, and TestSupport.reset runs before each test.
 */
package com.talvilin.freeandroid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talvilin.freeandroid.TestSupport.idle
import com.talvilin.freeandroid.TestSupport.logged
import com.talvilin.freeandroid.TestSupport.waitFor
import com.talvilin.freeandroid.admob.AdHelper
import com.talvilin.freeandroid.admob.Position
import com.talvilin.freeandroid.app.App
import com.talvilin.freeandroid.loading.BootActivity
import com.talvilin.freeandroid.main.MainActivity
import com.talvilin.freeandroid.result.ResultActivity
import com.talvilin.freeandroid.server.ServerActivity
import androidx.lifecycle.lifecycleScope
import com.talvilin.freeandroid.server.ServerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.util.Locale

/** The screens and flows, started as the app starts them. */
@RunWith(RobolectricTestRunner::class)
class AppFlowTest {
    /**
     * Read through the getter, so each use sees the current App.app.
     */
    private val app get() = App.app

    @Before
    fun setUp() = TestSupport.reset()

    /** Drains the started activities until one of [type]; null when none was started. */
    private fun started(type: Class<*>): Intent? {
        while (true) {
            // Each call consumes intents, including those of other classes, so an activity started
            // before an earlier call is not found again.
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (intent.component?.className == type.name) return intent
        }
    }

    /**
     * setup runs create, start and resume, so the main screen is shown and its start-up work has
     * begun.
     */
    private fun mainScreen() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Returns the resource ID the ImageView's drawable was created from. A view that is not an
     * ImageView fails the cast.
     */
    private fun icon(view: View) = shadowOf((view as android.widget.ImageView).drawable).createdFromResId

    @Test
    fun startSetsUpTheMainProcessAndLogsCandyYiOnce() {
        // App.onCreate ran before the test and stored the first launch.
        app.onCreate()
        // The user property is named fast and carries the default locale's country.
        assertTrue(TestSupport.events().contains("setUserProperty fast=" + Locale.getDefault().country))
        assertFalse(logged(EventHelper.candyYi))
        // Only after isFirst is set back to true does the next onCreate log candyYi.
        EventHelper.userStore.encode("isFirst", true)
        app.onCreate()
        assertTrue(logged(EventHelper.candyYi))
        // The VPN connection is joined: a started service reaches SugarCore's state.
        Core.startService()
        // idle lets the service's connected state reach SugarCore.
        idle()
        assertEquals(BaseService.State.Connected, SugarCore.getInstance().currentState)
    }

    @Test
    fun bootPreloadsAppliesRemoteConfigAndOpensMainAfterThreeSeconds() {
        EventHelper.isColdLaunch = true
        FirebaseRemoteConfig.SERVER_VALUES["remote_ad"] =
            TestSupport.b64(org.json.JSONObject(FireBaseHelper.getLocalReleaseAds()).put("showTimes", "7").toString())
        val t0 = SystemClock.uptimeMillis()
        val boot = Robolectric.buildActivity(BootActivity::class.java).setup().get()
        waitFor { started(MainActivity::class.java) != null }
        val ms = SystemClock.uptimeMillis() - t0
        // Main has to open between 3000 and 4000 ms after boot was created.
        assertTrue("ended at $ms ms", ms in 3000..4000)
        assertTrue(boot.isFinishing)
        assertTrue(logged(EventHelper.candyLe))
        assertEquals(7, AdHelper.getInstance().totalShowTimes)
        // Boot preloads an ad for each of these three positions.
        listOf(Position.connect, Position.resultPage, Position.homeNative).forEach { assertTrue(AdHelper.getInstance().hasCache(it)) }
        // A later resume logs candyRe.
        Robolectric.buildActivity(BootActivity::class.java).setup()
        assertTrue(logged(EventHelper.candyRe))
    }

    @Test
    fun bootIgnoresBackWhileMainIsOpen() {
        mainScreen()
        // Created only, with main already live; back is then ignored and boot stays open.
        val boot = Robolectric.buildActivity(BootActivity::class.java).create().get()
        boot.onBackPressed()
        assertFalse(boot.isFinishing)
    }

    @Test
    fun mainShowsDefaultServerAdAndCandyShowAndBackMovesTaskToBack() {
        val main = mainScreen()
        assertEquals("Fast Smart", main.binding.serverName.text)
        assertEquals(R.mipmap.smart, icon(main.binding.serverIcon))
        // candyShow appears only after 600 ms idle, and the native ad view is added later still.
        idle(600)
        assertTrue(logged(EventHelper.candyShow))
        waitFor { main.binding.nativeAdContainer.getChildAt(0) is NativeAdView }
        main.onBackPressed()
        // Back on main moves the task to the background rather than finishing.
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }

    @Test
    fun mainShowsPlaceholderAtTheAdLimit() {
        // 1000 shows is above any total, so main shows the small_ad_place image instead of an ad.
        com.talvilin.freeandroid.admob.AdStoreHelper.mmkv.encode("totalShowTimes", 1000)
        val main = mainScreen()
        waitFor { main.binding.nativeAdContainer.childCount > 0 }
        assertEquals(R.mipmap.small_ad_place, icon(main.binding.nativeAdContainer.getChildAt(0)))
    }

    @Test
    fun connectPicksAReachableServerSavesItsProfileAndOpensTheResult() {
        val consent = Intent("android.net.vpn.CONSENT")
        // VPN prepare returns a consent intent, so the tap logs candyPer and waits for the consent
        // result. RESULT_OK then logs candyPer1 and starts connecting.
        ShadowVpnService.setPrepareResult(consent)
        val main = mainScreen()
        main.binding.connectButton.performClick()
        idle()
        assertTrue(logged(EventHelper.candyPer))
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null)
        idle()
        assertTrue(logged(EventHelper.candyPer1))
        assertEquals(View.VISIBLE, main.binding.connectingView.visibility)
        var result: Intent? = null
        waitFor { started(ResultActivity::class.java)?.also { result = it } != null }
        assertTrue(result!!.getBooleanExtra("isConnected", false))
        assertEquals(BaseService.State.Connected, SugarCore.getInstance().currentState)
        assertEquals(R.mipmap.disconnect_button, icon(main.binding.connectButton))
        val server = SugarCore.getInstance().connectedServer
        // Names follow country-city with an optional -digit, and test servers sit on 127.0.0.x.
        assertTrue(server.name, server.name.matches(Regex(".+-.+(-\\d)?")) && server.host.startsWith("127.0.0."))
        val profile = PrivateDatabase.profileDao.listAll().single { it.host == server.host }
        // The saved profile's id is stored as profileId in public_store.
        assertEquals(profile.id, app.getSharedPreferences("public_store", 0).getLong("profileId", -1))
    }

    @Test
    fun connectWithNoReachableServerShowsTheToastAndTheNormalLook() {
        // The default points at an unresolvable host, so no server is reachable.
        SugarCore.getInstance().setDefaultServer(ServerItem("Japan-x", "no-such-host.invalid"))
        val main = mainScreen()
        main.binding.connectButton.performClick()
        idle()
        // This second tap comes while connecting and is ignored, as the single connectCandy event
        // below shows.
        main.binding.connectButton.performClick()
        idle()
        waitFor { ShadowToast.showedToast("Try to click the connect again.") }
        assertEquals(View.GONE, main.binding.connectingView.visibility)
        assertEquals(R.mipmap.vpn_default_icon, icon(main.binding.connectButton))
        // The second tap, while connecting, did nothing.
        assertEquals(1, TestSupport.events().count { it.startsWith("logEvent connectCandy ") })
        assertNull(started(ResultActivity::class.java))
    }

    @Test
    fun connectOfflineShowsTheNetworkToast() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the tap shows the network toast and the connecting view stays
        // hidden.
        shadowOf(cm).setActiveNetworkInfo(null)
        val main = mainScreen()
        main.binding.connectButton.performClick()
        idle()
        assertTrue(ShadowToast.showedToast("Turn on network for Sugar."))
        assertEquals(View.GONE, main.binding.connectingView.visibility)
    }

    @Test
    fun theSameHostIsSavedOnce() {
        val main = mainScreen()
        val item = ServerItem("Japan-Tokyo", "127.0.0.4")
        repeat(2) {
            var done = false
            // getFastServer runs twice on copies of one item, and each run is awaited through done
            // before the next. One profile row results, so profiles are matched by host.
            main.lifecycleScope.launch { main.viewModel!!.getFastServer(main, item.copy()); done = true }
            waitFor { done }
        }
        assertEquals(1, PrivateDatabase.profileDao.listAll().count { it.host == item.host })
    }

    @Test
    fun disconnectStopsTheServiceAndOpensTheResult() {
        // Starting in Connected makes the tap a disconnect. It shows the fail image while stopping
        // and then a result with isConnected false.
        SugarCore.getInstance().currentState = BaseService.State.Connected
        val main = mainScreen()
        main.binding.connectButton.performClick()
        idle()
        assertEquals(View.VISIBLE, main.binding.connectingView.visibility)
        assertEquals(R.mipmap.fail, icon(main.binding.connectImage))
        var result: Intent? = null
        waitFor { started(ResultActivity::class.java)?.also { result = it } != null }
        assertFalse(result!!.getBooleanExtra("isConnected", true))
        assertEquals(BaseService.State.Stopped, SugarCore.getInstance().currentState)
        assertEquals(R.mipmap.vpn_default_icon, icon(main.binding.connectButton))
    }

    @Test
    fun chosenServerIsReturnedStoredAndShown() {
        val main = mainScreen()
        main.binding.serverIcon.performClick()
        // The server icon tap starts ServerActivity, and that same intent is used to build the
        // picker and later to return its result.
        val request = started(ServerActivity::class.java)!!
        val picker = Robolectric.buildActivity(ServerActivity::class.java, request).setup().get()
        idle(100)
        val list = picker.binding.recyclerView
        assertEquals("Fast Smart", (list.findViewHolderForAdapterPosition(0) as ServerAdapter.ViewHolder).binding.nameView.text)
        // Row 0 is Fast Smart, so row 2 is a real server. The click sets RESULT_OK with the item
        // under "result".
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val chosen = shadowOf(picker).resultIntent.getParcelableExtra<ServerItem>("result")!!
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals(chosen.name, main.binding.serverName.text)
        assertEquals(chosen, SugarCore.getInstance().getDefaultServer())
    }

    @Test
    fun pickerChecksTheConnectedRowAndBackLogsCandyBack() {
        SugarCore.getInstance().setDefaultServer(ServerItem("Japan-Tokyo", "127.0.0.4"))
        // With this server connected and set as default, only its row comes up checked.
        SugarCore.getInstance().currentState = BaseService.State.Connected
        val picker = Robolectric.buildActivity(ServerActivity::class.java).setup().get()
        idle(100)
        val rows = (0 until picker.binding.recyclerView.adapter!!.itemCount).map {
            (picker.binding.recyclerView.adapter as ServerAdapter).datas[it] }
        assertEquals(listOf("Japan-Tokyo"), rows.filter { it.isChecked }.map { it.name })
        picker.binding.back.performClick()
        idle()
        assertTrue(logged(EventHelper.candyBack))
        assertTrue(picker.isFinishing)
    }

    @Test
    fun resultShowsConnectedOrDisconnectedWithItsAd() {
        SugarCore.getInstance().connectedServer = ServerItem("Japan-Tokyo", "127.0.0.4")
        val intent = Intent(app, ResultActivity::class.java).putExtra("isConnected", true)
        val result = Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()
        assertEquals("Successfully replace and hide IP!", result.binding.resultText.text)
        assertEquals("Japan-Tokyo", result.binding.serverName.text)
        assertTrue(logged(EventHelper.finalTrue))
        waitFor { result.binding.nativeAdContainer.getChildAt(0) is NativeAdView }
        result.binding.back.performClick()
        assertTrue(result.isFinishing)
        // Without the isConnected extra the screen takes the disconnected look, so false is the
        // default.
        val off = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        assertEquals("Notice! Your ip is being exposed!", off.binding.resultText.text)
        assertEquals(R.mipmap.disconnect_success, icon(off.binding.resultImage))
        assertTrue(logged(EventHelper.finalDisTrue))
    }

    @Test
    fun backgroundClosesTheAdAndCancelsConnectingAndReturnOpensBoot() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ad = Robolectric.buildActivity(AdActivity::class.java).create().get()
        val job = Job().also { SugarCore.getInstance().connectJob = it }
        // Drains boot intents queued by earlier steps, so the check after restart sees only a
        // newly started one.
        started(BootActivity::class.java)
        // Stopping the only screen marks the app as in the background. That closes the ad activity
        // and cancels the connect job.
        controller.pause().stop()
        assertFalse(App.appIsInFront)
        assertTrue(ad.isFinishing)
        assertTrue(job.isCancelled)
        controller.restart().resume()
        assertNotNull(started(BootActivity::class.java))
        controller.pause().stop()
        // With isNeedLogHomeShow false, returning to the app does not open boot.
        App.isNeedLogHomeShow = false
        controller.restart()
        assertNull(started(BootActivity::class.java))
    }
}
