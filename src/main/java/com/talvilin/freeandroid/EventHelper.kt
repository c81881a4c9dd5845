/*
 * Sends named analytics events with string parameters to Firebase and logs each event together
 * with its parameters. The string fields are event names that callers pass as the key. A key-value
 * store under its own ID is exposed alongside them.
 */
package com.talvilin.freeandroid

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.tencent.mmkv.MMKV
import timber.log.Timber

object EventHelper {

    val firebaseAnalytics = Firebase.analytics
    val userStore: MMKV = MMKV.mmkvWithID("fire_base_helper")
    val fast = "fast"

    val candyShow = "candyShow"
    val candyBack = "candyBack"

    val connectCandy = "connectCandy"
    val connectCandyTrue = "connectCandyTrue"

    val connectTestTrue = "connectTestTrue"

    val connectIP = "connectIP"
    val connectIPTrue = "connectIPTrue"

    val candyPer = "candyPer"
    val candyPer1 = "candyPer1"

    val finalTrue = "finalTrue"

    val finalDisTrue = "finalDisTrue"

    val unconnectCandy = "unconnectCandy"

    val candyLe = "candyLe"
    val candyRe = "candyRe"
    val candyYi = "candyYi"
    var isColdLaunch = true
    /**
     * Each pair is added to the bundle as a string entry and also appended to the log text. For
     * example, logEvent("candyShow", "a" to "1") logs "FireBase key==candyShow value=a=1" followed
     * by a tab.
     */
    fun logEvent(key: String, vararg pairs: Pair<String, String>?) {
        val sb = StringBuilder()
        val bundle = Bundle()
        pairs.forEach {
            bundle.putString(it?.first, it?.second)
            sb.append("${it?.first}=${it?.second}\t")
        }
        firebaseAnalytics.logEvent(key, bundle)
        Timber.e("FireBase   key==$key value=$sb")
    }
}
