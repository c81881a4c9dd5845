// Stand-in for the VPN library's server profile (com.github.shadowsocks.database): one row of the
// profile table kept by ProfileDao.
package com.github.shadowsocks.database

class Profile(
    var id: Long = 0,
    var name: String? = null,
    var host: String = "",
    var remotePort: Int = 0,
    var password: String = "",
    var method: String = "",
    var userOrder: Long = 0,
) {
    override fun toString(): String =
        "Profile(id=$id, name=$name, host=$host, remotePort=$remotePort, method=$method, userOrder=$userOrder)"
}
