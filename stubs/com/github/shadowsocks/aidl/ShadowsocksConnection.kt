// Stand-in for the VPN library's service connection (com.github.shadowsocks.aidl). There is no
// service to bind: connect only registers the callback with Core, which reports state changes.
package com.github.shadowsocks.aidl

import android.content.Context
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection(val listenForDeath: Boolean = false) {

    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}
        fun trafficPersisted(profileId: Long) {}
    }

    var callback: Callback? = null
        private set

    /** Registers [callback] for state changes; onServiceConnected is not reported. */
    fun connect(context: Context, callback: Callback) {
        this.callback = callback
        Core.register(callback)
    }
}
