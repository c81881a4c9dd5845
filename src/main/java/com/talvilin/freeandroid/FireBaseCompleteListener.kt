/*
 * When a Remote Config task succeeds, logs every key and value and calls the ad helper's
 * getAdConfig once per entry. Tasks that did not succeed are ignored.
 */
package com.talvilin.freeandroid

import com.talvilin.freeandroid.admob.AdHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

object FireBaseCompleteListener : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            FireBaseHelper.remoteConfig.getAll().forEach { (s, v) ->
                Timber.e("FireBaseHelper  key=${s} value=${v.asString()}")
                AdHelper.instance!!.getAdConfig()
            }
        }
    }
}
