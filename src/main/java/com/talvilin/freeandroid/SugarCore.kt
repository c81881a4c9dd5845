/*
 * Keeps the app's single link to the Shadowsocks service and its last reported state, passing each
 * state change to an optional stateCallback before recording it. The chosen default server is
 * stored as JSON in the vpn_store MMKV, with a built-in smart entry used when nothing is stored.
 * The nested contract asks for VPN permission: getSynchronousResult decides whether a system
 * dialog is needed and leaves its intent for createIntent to hand out once.
 */
package com.talvilin.freeandroid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract
import com.talvilin.freeandroid.app.App
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.preference.DataStore
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job

class SugarCore : ShadowsocksConnection.Callback {

    companion object {

        /**
         * The getter is exposed to Java as instanceOrNull, so Java callers see the nullable field
         * separately from getInstance().
         */
        @get:JvmName("instanceOrNull")
        var instance: SugarCore? = null

        // Creates the SugarCore on first use.
        fun getInstance() = instance ?: SugarCore().also { instance = it }

    }

    var stateCallback: ((state: BaseService.State) -> Unit)? = null

    var connectJob: Job? = null

    /**
     * Its host is empty, and getDefaultServer returns this same object whenever no default has
     * been stored.
     */
    val smartServer = ServerItem("Fast Smart", "")

    val connection = ShadowsocksConnection(true)

    /**
     * Starts as Stopped and changes only in stateChanged.
     */
    var currentState: BaseService.State = BaseService.State.Stopped

    val mmkv = MMKV.mmkvWithID("vpn_store")

    var connectedServer = ServerItem("", "")

    fun getDefaultServer(): ServerItem {

        val defaultServerInfo =
            mmkv.decodeString("default_server", "") ?: ""

        // Example: with no stored key, the empty default comes back and smartServer is returned;
        // with stored JSON, Gson builds a new ServerItem, separate from any earlier result.
        return if (defaultServerInfo.isEmpty()) smartServer
        else Gson().fromJson(defaultServerInfo, ServerItem::class.java)
    }

    // Kept as JSON under "default_server", where getDefaultServer reads it.
    fun setDefaultServer(item: ServerItem) {
        mmkv.encode("default_server", Gson().toJson(item))
    }

    /**
     * The Boolean result means "denied": true when the user did not accept, false when no dialog
     * was needed or permission was granted.
     */
    class RequestVpnPermission : ActivityResultContract<Unit, Boolean>() {

        var cachedIntent: Intent? = null

        override fun createIntent(context: Context, input: Unit): Intent {
            App.isNeedLogHomeShow = false
            EventHelper.logEvent(EventHelper.candyPer)
            // Valid only after getSynchronousResult has returned null, the one path that sets
            // cachedIntent; the intent is handed out once and then cleared.
            return cachedIntent!!.also { cachedIntent = null }
        }

        /**
         * A non-null SynchronousResult skips the dialog, so outside vpn mode, or when prepare
         * returns null because permission is already held, the result is false at once.
         */
        override fun getSynchronousResult(context: Context, input: Unit): SynchronousResult<Boolean>? {
            if (DataStore.serviceMode == "vpn") {
                val intent = VpnService.prepare(context)
                if (intent != null) {
                    cachedIntent = intent
                    return null
                }
            }
            return SynchronousResult(false)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            val denied = resultCode != Activity.RESULT_OK
            if (!denied) {
                EventHelper.logEvent(EventHelper.candyPer1)
            }
            return denied
        }
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        // The callback runs before currentState is updated, so reading currentState inside it
        // gives the previous state.
        stateCallback?.invoke(state)
        currentState  = state
    }

    override fun onServiceConnected(service: IShadowsocksService) {
    }

    override fun onServiceDisconnected() {
    }

    override fun onBinderDied() {
    }

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
    }

    override fun trafficPersisted(profileId: Long) {
    }
}
