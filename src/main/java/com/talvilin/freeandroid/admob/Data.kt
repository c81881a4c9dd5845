/*
 * Declares one shared load slot per ad position and the check that blocks ads once the stored
 * clicks or shows reach the configured caps.
 */
package com.talvilin.freeandroid.admob

import timber.log.Timber

val loading = AdLoadPosition(Position.loadingPage, null, null)

val connectVpn = AdLoadPosition(Position.connect, null, null)

val resultPage = AdLoadPosition(Position.resultPage, null, null)

val backToHome = AdLoadPosition(Position.backToHome, null, null)

val homeNative = AdLoadPosition(Position.homeNative, null, null)

fun checkLimit(position: Position): Boolean {
    val totalTodayClickTimes = AdHelper.getInstance().totalClickTimes
    val todayClickTimes = AdStoreHelper.getTotalClickTimes()
    val totalTodayShowTimes = AdHelper.getInstance().totalShowTimes
    val todayShowTimes = AdStoreHelper.getTotalShowTimes()
    // Example: a click cap of 3 with 3 stored clicks gives limited; a cap of 0 blocks at once,
    // even with no clicks or shows yet.
    if(totalTodayClickTimes <= todayClickTimes || totalTodayShowTimes <= todayShowTimes){
        Timber.e("${position.name} 广告已被限制 总的点击次数${totalTodayClickTimes} 当前点击次数${todayClickTimes} 总的显示次数${totalTodayShowTimes} 当前显示次数${todayShowTimes}")
        return true
    }
    return false
}
