// Stand-in for the VPN library's service states (com.github.shadowsocks.bg).
package com.github.shadowsocks.bg

object BaseService {
    enum class State {
        Idle,
        Connecting,
        Connected,
        Stopping,
        Stopped,
    }
}
