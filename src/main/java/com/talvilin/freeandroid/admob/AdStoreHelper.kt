/*
 * Persists the show and click counters in the ad_store MMKV; AdHelper clears them daily and
 * checkLimit compares them with the configured caps.
 */
package com.talvilin.freeandroid.admob

import com.talvilin.freeandroid.admob.bean.AdConfig
import com.tencent.mmkv.MMKV
import timber.log.Timber

object AdStoreHelper {

    val mmkv = MMKV.mmkvWithID("ad_store", 0)

    fun getTotalClickTimes(): Int {
        return mmkv.decodeInt("totalClickTimes", 0)
    }

    fun getTotalShowTimes(): Int {
        return mmkv.decodeInt("totalShowTimes", 0)
    }

    fun upClickTimes(adConfig: AdConfig) {
        val times = (getTotalClickTimes() + 1)
        mmkv.encode("totalClickTimes", times)
        // The count is read back after writing, so the log shows the incremented value.
        Timber.e("${adConfig.adPosition} 广告点击了 id=${adConfig.id} 已展示次数${getTotalClickTimes()} ")
    }

    fun upShowTimes(adConfig: AdConfig) {
        val times = (getTotalShowTimes() + 1)
        mmkv.encode("totalShowTimes", times)
        Timber.e("${adConfig.adPosition} 广告展示了 id=${adConfig.id} 已展示次数${getTotalShowTimes()} ")
    }
}
