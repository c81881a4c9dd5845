/*
 * Runs a request waterfall for one load position, where send tries that position's configs in
 * priority order and stops at the first ad that loads. The position holds the running job and the
 * completion callback, so a second send while the job is active starts nothing. The callback fires
 * whether the position is served by cache, stopped by the limit, given a fresh ad or left with no
 * configs to try.
 */
package com.talvilin.freeandroid.admob

import androidx.appcompat.app.AppCompatActivity
import com.talvilin.freeandroid.admob.bean.Ad
import com.talvilin.freeandroid.admob.bean.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class RequestManager {
    val nativeAdLoader: ILoader = NativeAdLoader()
    val interAdLoader: ILoader = InterAdLoader()
    fun send(activity: AppCompatActivity, adLoadPosition: AdLoadPosition, isAddToCache: Boolean = true, block: (() -> Unit)? = null): Job? {
        // The callback is stored before the running-job check, so a repeat call during a load
        // replaces the callback the running job will invoke.
        adLoadPosition.block = block
        if (adLoadPosition.job?.isActive == true) {
            return null
        }
        // Early exits invoke the callback at once and return null instead of a job.
        if (AdHelper.getInstance().hasCache(adLoadPosition.position)) {
            adLoadPosition.block?.invoke()
            adLoadPosition.job?.cancel()
            return null
        }
        if (checkLimit(adLoadPosition.position)) {
            adLoadPosition.block?.invoke()
            adLoadPosition.job?.cancel()
            return null
        }
        // configs for this position, ordered by priority
        val configs = AdHelper.getInstance().getAdConfig()
            .filter { it.adPosition == adLoadPosition.position.name }
            .sortedBy { it.priority }
            .toMutableList()
        // The loop and the ad loads run on the main thread.
        val job = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            // For example, priorities 2, 1 and 3 are tried as 1, 2, 3, and if 1 fails and 2 loads,
            // 3 is never requested.
            configs.forEach { config ->
                if (!isActive) {
                    cancel()
                    return@launch
                }
                // Cache and limit are checked again for each config, because another caller may
                // fill the cache while a load is suspended.
                if (AdHelper.getInstance().hasCache(adLoadPosition.position)) {
                    adLoadPosition.block?.invoke()
                    adLoadPosition.job?.cancel()
                    cancel()
                    return@launch
                }
                if (checkLimit(adLoadPosition.position)) {
                    adLoadPosition.block?.invoke()
                    adLoadPosition.job?.cancel()
                    cancel()
                    return@launch
                }
                Timber.e("${adLoadPosition.position.name} 开始加载 id=${config.id}  priority=${config.priority} ")
                // An unknown adType or platForm gives an error with no ad, which counts as a
                // failure and moves on to the next config.
                val result: Triple<Error?, Ad?, AdConfig> = when (config.adType) {
                    "native" -> {
                        when (config.platForm) {
                            "admob" -> nativeAdLoader.load(adLoadPosition, config, activity)
                            else -> Triple(Error("no plat error"), null, config)
                        }
                    }
                    "inter" -> {
                        when (config.platForm) {
                            "admob" -> interAdLoader.load(adLoadPosition, config, activity)
                            else -> Triple(Error("no plat error"), null, config)
                        }
                    }
                    else -> {
                        Triple(Error("no plat error"), null, config)
                    }
                }
                // Success is decided by the ad being present, not by the error being null.
                if (result.second != null) {
                    if (isAddToCache) {
                        AdHelper.getInstance().apply {
                            cacheList.add(result.second!!)
                        }
                    }
                    Timber.e("${adLoadPosition.position.name} 加载成功 id=${config.id}  priority=${config.priority} ")
                    adLoadPosition.block?.invoke()
                    adLoadPosition.job?.cancel()
                    cancel()
                    return@launch
                } else {
                    Timber.e("${adLoadPosition.position.name} 广告加载失败 id=${config.id}  priority=${config.priority} msg=${result.first?.message}")
                }
            }
            // This is reached when configs is empty or every config failed, and the callback still
            // fires here.
            adLoadPosition.block?.invoke()
            adLoadPosition.job?.cancel()
        }
        // The launched body is dispatched to the main thread rather than run inline, so when send
        // runs on the main thread, this assignment happens before the loop uses
        // adLoadPosition.job.
        adLoadPosition.job = job
        return job
    }

    companion object {
        /**
         * This renames the property getter on the JVM so it does not clash with the getInstance
         * function.
         */
        @get:JvmName("instanceOrNull")
        var instance: RequestManager? = null

        // Creates the RequestManager on first use.
        fun getInstance() = instance ?: RequestManager().also { instance = it }
    }
}
