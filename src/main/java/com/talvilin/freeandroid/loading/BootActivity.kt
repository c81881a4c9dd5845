/*
 * Runs the launch screen: it sends ad requests and the remote config fetch, then plays a 15-second
 * progress animation. When the animation ends, it shows a cached loading-page interstitial if
 * there is one and moves on to MainActivity. Once 3 seconds have played, the animation is ended
 * early if a loading ad is cached, if checkLimit returns true, or if the loading request calls
 * back with nothing cached. Listeners are attached in onResume and removed in onStop.
 */
package com.talvilin.freeandroid.loading

import android.animation.Animator
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.talvilin.freeandroid.EventHelper
import com.talvilin.freeandroid.FireBaseCompleteListener
import com.talvilin.freeandroid.FireBaseHelper
import com.talvilin.freeandroid.admob.AdHelper
import com.talvilin.freeandroid.admob.Position
import com.talvilin.freeandroid.admob.RequestManager
import com.talvilin.freeandroid.admob.bean.InterAd
import com.talvilin.freeandroid.admob.checkLimit
import com.talvilin.freeandroid.admob.connectVpn
import com.talvilin.freeandroid.admob.homeNative
import com.talvilin.freeandroid.admob.loading
import com.talvilin.freeandroid.admob.resultPage
import com.talvilin.freeandroid.app.App
import com.talvilin.freeandroid.base.BaseActivity
import com.talvilin.freeandroid.databinding.ActivityBootBinding
import com.talvilin.freeandroid.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class BootActivity : BaseActivity<LoadingViewModel, ActivityBootBinding>() {
    override fun getViewBinding(): ActivityBootBinding {
        return ActivityBootBinding.inflate(layoutInflater)
    }

    override fun getViewModes(): LoadingViewModel {
        return LoadingViewModel()
    }

    override fun initViews() {
        super.initViews()
        AdHelper.getInstance()
        RequestManager.getInstance().send(this, connectVpn, true)
        RequestManager.getInstance().send(this, resultPage)
        RequestManager.getInstance().send(this, homeNative)
        FireBaseHelper.remoteConfig.fetchAndActivate().addOnCompleteListener(FireBaseCompleteListener)
        // Max equals the animation's end value, so progress reads as elapsed milliseconds and
        // reaches 15000 at the end.
        binding.progressView.max = viewModel?.animationDuration ?: 0
    }

    override fun onBackPressed() {
        // Back is ignored while MainActivity is in the stack; otherwise the screen closes as
        // usual.
        if (App.app.isInStack(MainActivity::class.java)) {
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        AdHelper.getInstance().adCloseAction?.invoke()

        // Request callback: with under 3 s played and no loading ad cached, it waits out the rest
        // of the 3 s, for example 1800 ms when 1200 ms have played.
        val requestLoading: () -> Unit = {
            val playTime = viewModel?.objectAnimation?.currentPlayTime ?: 0L
            if (playTime <= 3000 && !AdHelper.getInstance().hasCache(Position.loadingPage)) {
                lifecycleScope.launch {
                    // end the animation once at least 3 seconds of it have passed
                    val delayTime = 3000 - (viewModel?.objectAnimation?.currentPlayTime ?: 0L)
                    delay(delayTime)
                    // The flag lets only one of the two early-end paths end each run; end() fires
                    // onAnimationEnd, which leads to showAd.
                    if (viewModel != null && (viewModel?.isChangedPlayTime == false)) {
                        viewModel?.isChangedPlayTime = true
                        viewModel?.objectAnimation?.end()
                    }
                }
            }
        }
        RequestManager.getInstance().send(this, loading) {
            requestLoading.invoke()
        }

        EventHelper.run {
            // The first resume after a cold launch logs candyLe; every later one logs candyRe.
            if (isColdLaunch) {
                logEvent(candyLe)
                isColdLaunch = false
            } else {
                logEvent(candyRe)
            }
        }
        viewModel?.apply {
            // Runs on each frame: it copies the value to the bar and, past 3000 ms, ends the
            // animation early once an ad is ready or the limit check passes.
            val onProgress: (Int, Long) -> Unit = { value, playTime ->
                binding.progressView.progress = value
                if (playTime >= 3000 && (AdHelper.getInstance()
                        .hasCache(Position.loadingPage) || checkLimit(Position.loadingPage))
                ) {
                    if (viewModel != null && (viewModel?.isChangedPlayTime == false)) {
                        viewModel?.isChangedPlayTime = true
                        viewModel?.objectAnimation?.end()
                    }
                }
            }
            // Starts MainActivity only if it is not already in the stack, then finishes; in the
            // background it only logs and leaves this screen open.
            val navigate: () -> Unit = {
                if (App.appIsInFront) {
                    if (!App.app.isInStack(MainActivity::class.java)) {
                        startActivity(
                            Intent(
                                this@BootActivity,
                                MainActivity::class.java
                            )
                        )
                    }
                    finish()
                } else Timber.e("isPaused-->$isPaused")
            }
            val showAd: () -> Unit = {
                if (!isPaused && App.appIsInFront) {
                    val bean = AdHelper.getInstance()
                        .getCache(Position.loadingPage)
                    // An interstitial navigates when it is closed; anything else, including no
                    // cached ad, navigates at once.
                    if (bean is InterAd) {
                        bean.onAdCloseAction = {
                            navigate.invoke()
                        }
                        bean.show(this@BootActivity)
                    } else {
                        navigate.invoke()
                    }
                }
            }
            viewModel?.objectAnimation?.apply {
                // start() restarts from zero on every resume, so each return to this screen
                // replays the full wait.
                start()
                addUpdateListener { animator ->
                    onProgress.invoke(
                        animator.animatedValue as Int, animator.currentPlayTime
                    )
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        showAd.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            }


        }
    }

    override fun onStop() {
        super.onStop()
        viewModel?.apply {
            // The flag is reset here so that the next run, started in onResume with fresh
            // listeners, can be ended early again.
            objectAnimation.cancel()
            objectAnimation.removeAllListeners()
            objectAnimation.removeAllUpdateListeners()
            isChangedPlayTime = false
        }
    }
}
