/*
 * Loads one native ad for a config and returns it from a suspend call, using the same error, ad
 * and config Triple shape as the interstitial loader.
 */
package com.talvilin.freeandroid.admob

import androidx.appcompat.app.AppCompatActivity
import com.talvilin.freeandroid.admob.bean.Ad
import com.talvilin.freeandroid.admob.bean.AdConfig
import com.talvilin.freeandroid.admob.bean.NativeAdmobAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class NativeAdLoader : ILoader {

    override suspend fun load(
        position: AdLoadPosition,
        config: AdConfig,
        activity: AppCompatActivity
    ): Triple<Error?, Ad?, AdConfig> {

        return suspendCancellableCoroutine { call ->
            val nativeAd = NativeAdmobAd(config)
            // Failures resume the coroutine through this hook on the wrapper, and
            // AdmobNativeListener, attached below, is created from that same wrapper.
            nativeAd.onAdLoadFailed = { error ->
                call.resume(Triple(Error(error.message), null, config))
            }
            AdLoader.Builder(
                activity,
                config.id
            ).forNativeAd {
                // On success the SDK ad and its arrival time go onto the wrapper before the
                // coroutine resumes.
                nativeAd.nativeAd = it
                nativeAd.createTime = System.currentTimeMillis()
                call.resume(Triple(null, nativeAd, config))
            }.withAdListener(nativeAd.AdmobNativeListener()).build().loadAd(
                AdRequest.Builder().build()
            )
        }
    }
}
