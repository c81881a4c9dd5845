// Stand-in for the VPN library's Core entry point (com.github.shadowsocks). The real VPN runs as a
// device service; here starting and stopping only drives the connected callbacks through the state
// sequence, on the main thread.
package com.github.shadowsocks

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.reflect.KClass

object Core {

    @Volatile
    private var application: Application? = null

    /** The Application given to [init]; used by the profile store and DataStore. */
    val app: Application
        get() = application ?: throw IllegalStateException("Core.init has not been called")

    var configureClass: KClass<out Any>? = null
        private set

    /** Callbacks registered through ShadowsocksConnection.connect. */
    private val callbacks = CopyOnWriteArraySet<ShadowsocksConnection.Callback>()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun init(app: Application, configureClass: KClass<out Any>) {
        application = app
        this.configureClass = configureClass
    }

    internal fun register(callback: ShadowsocksConnection.Callback) {
        callbacks.add(callback)
    }

    /** Reports Connecting, then Connected, to every connected callback (posted to the main thread). */
    fun startService() {
        post(BaseService.State.Connecting)
        post(BaseService.State.Connected)
    }

    /** Reports Stopping, then Stopped, to every connected callback (posted to the main thread). */
    fun stopService() {
        post(BaseService.State.Stopping)
        post(BaseService.State.Stopped)
    }

    private fun post(state: BaseService.State) {
        mainHandler.post {
            for (callback in callbacks) callback.stateChanged(state, null, null)
        }
    }
}
