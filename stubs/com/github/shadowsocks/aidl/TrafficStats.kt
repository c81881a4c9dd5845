// Stand-in for the VPN library's traffic counters (com.github.shadowsocks.aidl); no members are used.
package com.github.shadowsocks.aidl

class TrafficStats
