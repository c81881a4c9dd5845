/*
 * Loads one interstitial ad for a given config and turns the SDK's load callback into a suspend
 * result. load suspends until a callback fires, then resumes with a Triple of error, ad and the
 * same config, where exactly one of the first two is non-null.
 */
package com.talvilin.freeandroid.admob

import androidx.appcompat.app.AppCompatActivity
import com.talvilin.freeandroid.admob.bean.Ad
import com.talvilin.freeandroid.admob.bean.AdConfig
import com.talvilin.freeandroid.admob.bean.InterAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class InterAdLoader: ILoader {

    override suspend fun load(
        position: AdLoadPosition,
        config: AdConfig,
        activity: AppCompatActivity
    ): Triple<Error?, Ad?, AdConfig> {
        return suspendCancellableCoroutine { call ->
            val request = AdRequest.Builder().build()
            // The wrapper is created before the request so onAdLoaded can store the SDK ad and its
            // load time on it.
            val interAd = InterAd(config)
            InterstitialAd.load(
                activity,
                config.id,
                request,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        call.resume(
                            Triple(
                                Error(adError.message),
                                null,
                                config
                            )
                        )
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // createTime records when the ad arrived, in wall-clock milliseconds, and
                        // is set before the wrapper is handed back.
                        interAd.createTime = System.currentTimeMillis()
                        interAd.interstitialAd = interstitialAd
                        call.resume(
                            Triple(
                                null,
                                interAd,
                                config
                            )
                        )
                    }
                })
        }
    }
}
