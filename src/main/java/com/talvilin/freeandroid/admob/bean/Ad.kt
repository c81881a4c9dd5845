/*
 * Base class for ad wrappers that pairs an AdConfig with close and load-failure callbacks.
 * AdmobNativeListener sends impressions and clicks to AdStoreHelper for this config, and sends
 * close and failure events to the callbacks. Setting onAdCloseAction also stores it on the
 * AdHelper singleton, so the most recent setter replaces the shared action.
 */
package com.talvilin.freeandroid.admob.bean

import com.talvilin.freeandroid.admob.AdHelper
import com.talvilin.freeandroid.admob.AdStoreHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
   广告父类
 */
abstract class Ad(var adConfig: AdConfig) {
    var createTime: Long = 0
    var onAdLoadFailed: ((loadAdError: LoadAdError) -> Unit)? = null
    var onAdCloseAction: (() -> Unit)? = null
        set(value) {
            // InterAd runs AdHelper's shared action rather than this field, so the setter must
            // copy the value there as well.
            AdHelper.getInstance().adCloseAction = value
            field = value
        }

    /**
     * As an inner class it reads the ad's current adConfig and callbacks when each event fires, so
     * callbacks set after the listener is attached still run.
     */
    inner class AdmobNativeListener : AdListener() {
        override fun onAdImpression() {
            AdStoreHelper.upShowTimes(adConfig)
        }

        override fun onAdClicked() {
            AdStoreHelper.upClickTimes(adConfig)
        }

        override fun onAdClosed() {
            onAdCloseAction?.invoke()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            onAdLoadFailed?.invoke(loadAdError)
        }

        override fun onAdLoaded() {
        }

        override fun onAdOpened() {
        }
    }

}
