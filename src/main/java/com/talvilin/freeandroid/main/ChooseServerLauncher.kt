/*
 * Defines an activity-result contract that opens the server list screen with no input and turns
 * its reply into the chosen server, or null.
 */
package com.talvilin.freeandroid.main

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.talvilin.freeandroid.ServerItem
import com.talvilin.freeandroid.server.ServerActivity

class ChooseServerLauncher : ActivityResultContract<Unit, ServerItem?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, ServerActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): ServerItem? {
        if (resultCode == Activity.RESULT_OK && intent != null)
            // Only an OK result that carries an intent yields a server, read from the "result"
            // extra that the server screen writes. Cancel or back gives null.
            return intent.getParcelableExtra("result")
        return null
    }
}
