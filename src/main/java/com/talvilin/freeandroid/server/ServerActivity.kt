/*
 * Lists every server from the remote config plus the smart server, and marks the one in use while
 * connected. A picked server is handed back to the caller as an OK result. Back presses, from the
 * button or the system, log an event and may show a cached interstitial ad before the screen
 * closes. A close action stored by the ad helper is run on each resume.
 */
package com.talvilin.freeandroid.server

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.talvilin.freeandroid.EventHelper
import com.talvilin.freeandroid.FireBaseHelper
import com.talvilin.freeandroid.ServerItem
import com.talvilin.freeandroid.SugarCore
import com.talvilin.freeandroid.admob.AdHelper
import com.talvilin.freeandroid.admob.Position
import com.talvilin.freeandroid.admob.RequestManager
import com.talvilin.freeandroid.admob.backToHome
import com.talvilin.freeandroid.admob.bean.InterAd
import com.talvilin.freeandroid.app.App
import com.talvilin.freeandroid.base.BaseActivity
import com.talvilin.freeandroid.databinding.ActivityServerBinding
import com.github.shadowsocks.bg.BaseService

class ServerActivity : BaseActivity<ServerViewModel, ActivityServerBinding>() {

    // Flattens every location's servers into named items and puts the smart server first
    private val adapter: ServerAdapter by lazy {
        val list = viewModel?.let {
            FireBaseHelper.getServer().map { location ->
                var i = 0
                location.server.map {
                    val name =
                        if (location.server.size == 1) "${location.name}-${it.name}" else "${location.name}-${it.name}-${++i}"
                    val item = ServerItem(name, it.host)
                    // Checked state is only assigned while connected. Otherwise each item keeps
                    // whatever default ServerItem gives it.
                    if (SugarCore.getInstance().currentState == BaseService.State.Connected) {
                        item.isChecked =
                            item.name == SugarCore.getInstance().getDefaultServer().name
                    }
                    item
                }
            }.flatten().toMutableList().apply {
                // The smart server is put at index 0 only when no equal item is already in the
                // list, so it is not shown twice.
                if (!this.contains(SugarCore.getInstance().smartServer)) {
                    // apply changes the shared smartServer object itself, so its isChecked is set
                    // again for every list.
                    add(0, SugarCore.getInstance().smartServer.apply {
                        isChecked = SugarCore.getInstance().currentState == BaseService.State.Connected &&
                                name == SugarCore.getInstance().getDefaultServer().name
                    })
                }
            }
        } ?: mutableListOf()
        ServerAdapter(list)
    }

    override fun getViewBinding(): ActivityServerBinding = ActivityServerBinding.inflate(
        layoutInflater
    )

    override fun getViewModes(): ServerViewModel = ServerViewModel()

    override fun initViews() {
        super.initViews()
        // Asks the request manager to load the back-to-home ad when the screen opens, so it may
        // already be cached by the time onBackPressed looks for it.
        RequestManager.getInstance().send(this, backToHome)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.onItemClick = {
            if (!it.isChecked) {
                val intent = Intent()
                intent.putExtra("result", it)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        binding.back.setOnClickListener {
            // Sends the on-screen back button through the same ad-then-close logic as the system
            // back key.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        EventHelper.logEvent(EventHelper.candyBack)
        // A paused activity skips the ad and closes at once.
        if (isPaused) {
            finish()
            return
        }
        AdHelper.getInstance()
            .getCache(Position.backToHome)?.let {
                if (it is InterAd) {
                    it.apply {
                        // With an ad shown, the activity finishes only from this close callback,
                        // not right after show.
                        onAdCloseAction = {
                            if (!this@ServerActivity.isPaused || App.appIsInFront) {
                                this@ServerActivity.finish()
                            }
                        }
                        show(this@ServerActivity)
                    }
                } else {
                    finish()
                }
            } ?: finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs the close action the ad helper holds, if any, each time this screen resumes.
        AdHelper.getInstance().adCloseAction?.invoke()
    }
}
