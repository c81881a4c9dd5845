/*
 * Shows the outcome screen after a connect or disconnect. The Boolean "isConnected" extra picks
 * the background, icon, text and analytics event, and the current server name is always shown. It
 * also asks the ad request manager to load the result-page ad. When that callback fires, a cached
 * native ad is placed in the container, but only while the page is resumed, not paused and the app
 * is in front.
 */
package com.talvilin.freeandroid.result

import androidx.lifecycle.lifecycleScope

import com.talvilin.freeandroid.EventHelper
import com.talvilin.freeandroid.R
import com.talvilin.freeandroid.SugarCore
import com.talvilin.freeandroid.admob.AdHelper
import com.talvilin.freeandroid.admob.Position
import com.talvilin.freeandroid.admob.RequestManager
import com.talvilin.freeandroid.admob.bean.NativeAdmobAd
import com.talvilin.freeandroid.admob.checkLimit
import com.talvilin.freeandroid.admob.resultPage
import com.talvilin.freeandroid.app.App
import com.talvilin.freeandroid.base.BaseActivity
import com.talvilin.freeandroid.databinding.ActivityResultBinding

import kotlinx.coroutines.delay

class ResultActivity : BaseActivity<ResultModel, ActivityResultBinding>() {

    override fun getViewBinding(): ActivityResultBinding = ActivityResultBinding.inflate(
        layoutInflater
    )

    override fun getViewModes(): ResultModel = ResultModel()

    override fun initViews() {
        super.initViews()
        // The lambda runs later, as the request manager's callback. launchWhenResumed makes the
        // block wait while the activity is not resumed, so views are not touched from the
        // background.
        RequestManager.getInstance().send(this, resultPage) {
            lifecycleScope.launchWhenResumed {
                // Short pause so the ad is only shown once the page has settled
                delay(500)
                // The delay can outlast a pause, so both checks are made after it. Either one
                // stops the ad from being shown.
                if (isPaused || !App.appIsInFront) return@launchWhenResumed
                // When checkLimit reports true, the container is emptied and no ad is placed, so
                // an older ad view does not linger.
                if (checkLimit(Position.homeNative)) {
                    binding.nativeAdContainer.removeAllViews()
                    return@launchWhenResumed
                }
                AdHelper.getInstance()
                    .getCache(Position.resultPage)?.let {
                        if (it is NativeAdmobAd) {
                            // If showAd returns null, the container keeps what it held. Otherwise
                            // old views are cleared first, so only one ad view sits in it.
                            it.showAd(Position.resultPage, this@ResultActivity)?.let { view ->
                                binding.nativeAdContainer.removeAllViews()
                                binding.nativeAdContainer.addView(view)
                            }
                        }
                    }
            }
        }
        // A missing extra or a null intent counts as disconnected.
        val isConnected = intent?.getBooleanExtra("isConnected", false) ?: false
        binding.serverName.text = SugarCore.getInstance().connectedServer.name
        if (isConnected) {
            EventHelper.logEvent(EventHelper.finalTrue)
            binding.rootView.setBackgroundResource(R.mipmap.result_connected_bg)
            binding.resultImage.setImageResource(R.mipmap.result_connect_success)
            binding.resultText.text = "Successfully replace and hide IP!"
        } else {
            EventHelper.logEvent(EventHelper.finalDisTrue)
            binding.rootView.setBackgroundResource(R.mipmap.result_bg)
            binding.resultImage.setImageResource(R.mipmap.disconnect_success)
            binding.resultText.text = "Notice! Your ip is being exposed!"
        }
        binding.back.setOnClickListener {
            // Going through the dispatcher runs any registered back callbacks, the same as the
            // system back key.
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
