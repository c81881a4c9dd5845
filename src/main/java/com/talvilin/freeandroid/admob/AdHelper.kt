/*
 * Keeps the remote ad configuration, the daily show and click caps and a cache of loaded ads.
 * Construction parses the config to set the caps and clears the ad store once a day has passed
 * since the stored start time. getCache and hasCache refuse once checkLimit reports a cap reached,
 * and otherwise look only at cached ads younger than 50 minutes for the requested position.
 */
package com.talvilin.freeandroid.admob

import android.text.format.DateUtils
import com.talvilin.freeandroid.FireBaseHelper
import com.talvilin.freeandroid.admob.bean.Ad
import com.talvilin.freeandroid.admob.bean.AdConfig
import org.json.JSONArray
import org.json.JSONObject

class AdHelper {
    companion object {
        @get:JvmName("instanceOrNull")
        var instance: AdHelper? = null

        // Creates the AdHelper on first use.
        fun getInstance() = instance ?: AdHelper().also { instance = it }
    }

    /**
     * Caps come from showTimes and clickTimes; optInt yields 0 for a missing key, and checkLimit
     * then treats every position as limited.
     */
    var totalShowTimes = 0
    var totalClickTimes = 0

    init {
        // Called for its side effect of setting the caps; the returned list is discarded.
        getAdConfig()
        val appOpenTime = AdStoreHelper.mmkv.decodeLong("app_open_time", 0)
        if (appOpenTime == 0L) {
            AdStoreHelper.mmkv.encode("app_open_time", System.currentTimeMillis())
        } else {
            // After 24 hours or more, clearAll wipes the whole ad store, including the stored
            // counters, and the start time restarts at now.
            if (System.currentTimeMillis() - appOpenTime >= DateUtils.DAY_IN_MILLIS) {//超过24小时
                AdStoreHelper.mmkv.clearAll()
                AdStoreHelper.mmkv.encode("app_open_time", System.currentTimeMillis())
            }
        }
    }

    // Reading the close action hands it out once and clears it
    var adCloseAction: (() -> Unit)? = null
        get() = field?.also { field = null }


    val cacheList = mutableListOf<Ad>()

    fun getAdConfig(): List<AdConfig> {
        val adArr = mutableListOf<AdConfig>()
        try {
            //{"showTimes":"11","clickTimes":"3","loadingPage":[{"id":"fasdffa","priority":2,"platForm":"admob","adType":"open"}]}
            val adConfig = JSONObject(FireBaseHelper.getAds())
            totalShowTimes = adConfig.optInt("showTimes")
            totalClickTimes = adConfig.optInt("clickTimes")
            // Every Position name must map to a JSON array; a missing key or wrong type throws,
            // and the catch returns only the configs gathered before the failing position.
            Position.values().forEach { position ->
                val adArray = adConfig[position.name] as JSONArray
                for (i in 0 until adArray.length()) {
                    val adItem = adArray[i] as JSONObject
                    val id = adItem.optString("id")
                    val priority = adItem.optInt("priority")
                    val platForm = adItem.optString("platForm")
                    val adType = adItem.optString("adType")
                    adArr.add(AdConfig(id, priority, platForm, adType, position.name))
                }
            }
        } catch (e: Throwable) {

        }
        return adArr
    }

    fun getCache(position: Position): Ad? {
        if (checkLimit(position)) return null
        // Example: two fresh ads for a position with priorities 2 and 1 give back the priority-1
        // ad, which is removed from the cache, while ads older than 3,000,000 ms stay in the list.
        return cacheList
            .filter { it.adConfig.adPosition == position.name && System.currentTimeMillis() - it.createTime <= 3000000 }
            .sortedBy { it.adConfig.priority }
            .firstOrNull()?.apply { cacheList.remove(this) }
    }


    fun hasCache(position: Position): Boolean {
        if (checkLimit(position)) return false
        return cacheList.any {
            it.adConfig.adPosition == position.name && System.currentTimeMillis() - it.createTime <= 3000000//50分钟
        }
    }

}
