/*
 * Holds the launch screen's 15-second linear integer animation from 0 to 15000, so its value
 * tracks elapsed milliseconds, plus a flag that marks an early end.
 */
package com.talvilin.freeandroid.loading

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModel
import timber.log.Timber

class LoadingViewModel : ViewModel() {
    val animationDuration: Int = 15000

    var isChangedPlayTime: Boolean = false

    val objectAnimation = ObjectAnimator.ofInt(0, animationDuration)
        .apply {
            interpolator = LinearInterpolator()
            duration = animationDuration.toLong()
        }

    override fun onCleared() {
        Timber.e("onCleared")
        objectAnimation.removeAllListeners()
    }
}
