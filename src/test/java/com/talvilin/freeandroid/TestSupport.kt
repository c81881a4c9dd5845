package com.talvilin.freeandroid

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.talvilin.freeandroid.admob.AdHelper
import com.talvilin.freeandroid.admob.RequestManager
import com.talvilin.freeandroid.admob.backToHome
import com.talvilin.freeandroid.admob.connectVpn
import com.talvilin.freeandroid.admob.homeNative
import com.talvilin.freeandroid.admob.loading
import com.talvilin.freeandroid.admob.resultPage
import com.talvilin.freeandroid.app.App
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration
import java.util.Base64

/** Shared by the tests: the app's singletons outlive one test in Robolectric's sandbox. */
object TestSupport {
    /** Clears what earlier tests left in the app's singletons; App.onCreate has run already. */
    fun reset() {
        listOf(loading, connectVpn, resultPage, backToHome, homeNative).forEach { it.job?.cancel(); it.job = null; it.block = null }
        FirebaseRemoteConfig.SERVER_VALUES.clear()
        remote()
        AdHelper.instance = null
        RequestManager.instance = null
        SugarCore.instance = SugarCore().also { it.connection.connect(App.app, it) }
        App.lastHomeNativeAdShowTime = 0
        App.isNeedLogHomeShow = true
        ShadowLog.clear()
        // Animations move only with the clock that the tests advance.
        ShadowChoreographer.setPaused(true)
        // VPN permission granted already; a test that wants the consent dialog sets an intent.
        ShadowVpnService.setPrepareResult(null)
    }

    /** At least one frame, so that a pending layout pass no longer holds posted work back. */
    fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (100 ms a step, with real time for pings on other threads) until [done]. */
    fun waitFor(maxMs: Long = 20000, done: () -> Boolean) {
        var ms = 0L
        while (!done()) {
            check(ms < maxMs) { "timed out" }
            idle(100)
            Thread.sleep(40)
            ms += 100
        }
    }

    fun b64(text: String): String = Base64.getEncoder().encodeToString(text.toByteArray())

    /** Puts [values] in place as the activated remote config. */
    fun remote(vararg values: Pair<String, String>) =
        FireBaseHelper.remoteConfig.activatedConfigsCache.put(ConfigContainer(mapOf(*values)))

    /** The analytics stand-in's log lines, e.g. "logEvent candyYi {}". */
    fun events(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    fun logged(event: String) = events().any { it.startsWith("logEvent $event ") }
}
