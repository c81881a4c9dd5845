/*
 * Shows a loaded interstitial ad. When no ad is loaded, show() runs the shared close action at
 * once so the caller's flow continues. Otherwise it shows the ad and attaches a callback. The
 * callback counts shows and clicks, and runs the same shared action when the ad is dismissed or
 * fails to show.
 */
package com.talvilin.freeandroid.admob.bean

import androidx.appcompat.app.AppCompatActivity
import com.talvilin.freeandroid.admob.AdHelper
import com.talvilin.freeandroid.admob.AdStoreHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
    插屏广告
 */
/**
 * 可通过监听onAdCloseAction得到广告关闭时间 onAdLoadFailed 得到失败原因
 * show(activity)
 */
class InterAd(adConfig: AdConfig) : Ad(adConfig) {
    /**
     * Stays null until a loaded ad is assigned; while null, show() only fires the close action.
     */
    var interstitialAd: InterstitialAd? = null


    fun show(activity: AppCompatActivity) {

        if (interstitialAd == null) {
            // This is AdHelper's shared action, meaning whichever ad last set onAdCloseAction,
            // which may not be this one.
            AdHelper.getInstance().adCloseAction?.invoke()
            return
        }

        interstitialAd!!.show(activity)
        interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                AdStoreHelper.upShowTimes(adConfig)
            }

            override fun onAdClicked() {
                AdStoreHelper.upClickTimes(adConfig)
            }

            override fun onAdDismissedFullScreenContent() {
                AdHelper.getInstance().adCloseAction?.invoke()
            }

            // A failure to show is handled like a dismissal, so whoever waits for the close still
            // moves on.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdHelper.getInstance().adCloseAction?.invoke()
            }

            override fun onAdImpression() {

            }
        }
    }

}
