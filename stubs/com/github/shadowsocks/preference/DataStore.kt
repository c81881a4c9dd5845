// Stand-in for the VPN library's preference store (com.github.shadowsocks.preference): the service
// mode, and a small key-value store kept in the app's SharedPreferences.
package com.github.shadowsocks.preference

import android.content.Context
import android.content.SharedPreferences
import com.github.shadowsocks.Core

object DataStore {

    /** "vpn" (the default) asks for VPN permission before connecting. */
    var serviceMode: String = "vpn"

    val publicStore = PublicStore()

    /** SharedPreferences "public_store" of the Application given to Core.init. */
    class PublicStore internal constructor() {
        private val prefs: SharedPreferences
            get() = Core.app.getSharedPreferences("public_store", Context.MODE_PRIVATE)

        fun putLong(key: String, value: Long) {
            prefs.edit().putLong(key, value).apply()
        }
    }
}
