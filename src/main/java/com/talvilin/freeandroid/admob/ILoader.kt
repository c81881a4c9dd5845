/*
 * Contract for loading one ad for a position and config inside an activity, returning an error or
 * the ad together with that config.
 */
package com.talvilin.freeandroid.admob

import androidx.appcompat.app.AppCompatActivity
import com.talvilin.freeandroid.admob.bean.Ad
import com.talvilin.freeandroid.admob.bean.AdConfig

interface ILoader {
    suspend fun load(
        position: AdLoadPosition,
        adConfig: AdConfig,
        activity: AppCompatActivity
    ): Triple<Error?, Ad?, AdConfig>
}
