// Stand-in for the VPN library's service interface (com.github.shadowsocks.aidl); no members are used.
package com.github.shadowsocks.aidl

interface IShadowsocksService
