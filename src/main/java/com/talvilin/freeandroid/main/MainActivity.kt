/*
 * Runs the home screen of a VPN client: one connect button that starts or stops a connection
 * through the shadowsocks Core service, a server picker, and home-screen ads. A tap goes through
 * ConnectButtonClickListener. When the state is Connected it launches disConnect in a coroutine;
 * otherwise it starts the vpnPermission contract, whose callback asks the view model for a server
 * and starts the service. Both paths store their coroutine in SugarCore's connectJob, show a
 * cached interstitial from AdHelper if there is one, and open ResultActivity after the ad closes.
 * The isClickable flag is shared by every handler and blocks taps, server picking and back
 * navigation while work is in flight.
 */
package com.talvilin.freeandroid.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.talvilin.freeandroid.EventHelper
import com.talvilin.freeandroid.IconUtils
import com.talvilin.freeandroid.R
import com.talvilin.freeandroid.SugarCore
import com.talvilin.freeandroid.admob.AdHelper
import com.talvilin.freeandroid.admob.Position
import com.talvilin.freeandroid.admob.RequestManager
import com.talvilin.freeandroid.admob.bean.InterAd
import com.talvilin.freeandroid.admob.bean.NativeAdmobAd
import com.talvilin.freeandroid.admob.checkLimit
import com.talvilin.freeandroid.admob.connectVpn
import com.talvilin.freeandroid.admob.homeNative
import com.talvilin.freeandroid.admob.resultPage
import com.talvilin.freeandroid.app.App
import com.talvilin.freeandroid.base.BaseActivity
import com.talvilin.freeandroid.databinding.ActivityMainBinding
import com.talvilin.freeandroid.result.ResultActivity
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * Set to false from the start of a connect or disconnect until the result action or
     * changeToNormal runs. The server icon, the connect button and the back press all check it.
     */
    private var isClickable = true
    /**
     * Holds the delayed home-show event started in onResume, so onPause can cancel it if the
     * screen is left within 600 ms.
     */
    private var logJob: Job? = null

    private val vpnPermission = registerForActivityResult(SugarCore.RequestVpnPermission()) { granted ->
        if (!granted) {
            // Read before any stop, so the view model searches starting from the server chosen in
            // the picker.
            val defaultServer = SugarCore.getInstance().getDefaultServer()
            // A live connection is stopped before a new one is set up.
            if (SugarCore.getInstance().currentState == BaseService.State.Connected) {
                Core.stopService()
            }
            val networkUnavailable = viewModel != null &&
                    (App.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo.let { it == null || !it.isAvailable }
            if (!networkUnavailable) {
                EventHelper.logEvent(EventHelper.connectCandy)
                // Locks further taps and switches the screen to its connecting look, with the 1200
                // ms spinner.
                isClickable = false
                binding.connectImage.setImageResource(R.mipmap.normal)
                binding.connectButton.setImageResource(R.mipmap.connecting_button)
                binding.connectingView.setImageResource(R.mipmap.connecting)
                binding.connectingView.visibility = View.VISIBLE
                binding.connectingView.startAnimation(rotateAnimation)
                binding.root.setBackgroundResource(R.mipmap.defalut_home_bg)
                // The job is kept in SugarCore.getInstance().connectJob. exceptionHandler swallows
                // uncaught errors so they do not crash the activity.
                SugarCore.getInstance().connectJob = lifecycleScope.launch(exceptionHandler) {
                    try {
                        // getFastServer returns a pair whose second part is the chosen server, or
                        // null when none was found. The service is started only when it is not
                        // null.
                        val fastServer = viewModel?.getFastServer(this@MainActivity, defaultServer)
                        if (fastServer?.second != null) {
                            Core.startService()
                            EventHelper.logEvent(EventHelper.connectCandyTrue, "type" to fastServer.second!!.host)
                        } else {
                            changeToNormal()
                            Toast.makeText(this@MainActivity, "Try to click the connect again.", Toast.LENGTH_SHORT).show()
                        }
                        // isActive is false when connectJob was cancelled during the server
                        // search. In that case only the lock is released, and no ad or result
                        // screen follows.
                        if (isActive) {
                            // Releases the lock, then after 200 ms opens ResultActivity with
                            // isConnected true. It does so only if the activity is at least
                            // RESUMED, the app is in front and a server was found.
                            val action: () -> Unit = {
                                isClickable = true
                                lifecycleScope.launch {
                                    delay(200)
                                    if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                                        if (fastServer?.second != null && App.appIsInFront) {
                                            startActivity(Intent(this@MainActivity, ResultActivity::class.java).apply { putExtra("isConnected", true) })
                                        }
                                    }
                                }
                            }
                            // The ad and the result screen are handled only while the app is in
                            // front. A cached InterAd postpones action until it is closed, through
                            // onAdCloseAction.
                            if (App.appIsInFront) {
                                val cache = AdHelper.getInstance().getCache(Position.connect)
                                if (cache !is InterAd) {
                                    action.invoke()
                                } else {
                                    cache.onAdCloseAction = action
                                    cache.show(this@MainActivity)
                                }
                            }
                        } else {
                            isClickable = true
                        }
                    } catch (e: Throwable) {
                        changeToNormal()
                    }
                }
            } else {
                Toast.makeText(this, "Turn on network for Sugar.", Toast.LENGTH_SHORT).show()
                changeToNormal()
            }
        }
    }

    /**
     * The picker gives null when nothing was chosen. A chosen item becomes the default server, and
     * its name and icon are shown.
     */
    private val chooseServerLauncher = registerForActivityResult(ChooseServerLauncher()) { item ->
        item?.apply {
            SugarCore.getInstance().setDefaultServer(this)
            binding.serverName.text = this.name
            binding.serverIcon.setImageResource(IconUtils.getIcon(name))
        }
    }

    /**
     * Spinner for the connecting state: one full turn every 1200 ms around the view's center,
     * repeated without end. It is built once in init.
     */
    private val rotateAnimation: RotateAnimation
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    init {
        val animation = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        animation.interpolator = LinearInterpolator()
        animation.duration = 1200
        animation.repeatCount = Animation.INFINITE
        rotateAnimation = animation
    }

    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun getViewModes() = MainViewModel()

    override fun initData() {
        // Only the Connected state changes the screen here. Other states leave it as the click
        // handlers set it.
        viewModel?.stateEvent?.observe(this@MainActivity) { state ->
            state?.run {
                if (state == BaseService.State.Connected) {
                    changeToConnected()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        if (SugarCore.getInstance().currentState == BaseService.State.Connected) {
            changeToConnected()
        }
        binding.serverIcon.setOnClickListener {
            if (!isClickable) {
                return@setOnClickListener
            }
            // Picking is blocked while a connect or disconnect is running.
            chooseServerLauncher.launch()
        }
        binding.connectButton.setOnClickListener(ConnectButtonClickListener(this))
        // The image forwards its tap to the button, so both go through the same isClickable check.
        binding.connectImage.setOnClickListener { binding.connectButton.callOnClick() }
        changeToNormal()
        // Fills the server name and icon from the saved default server.
        setConnectView()
    }

    /**
     * Back is ignored while a connect or disconnect runs. Otherwise the task moves to the
     * background and the activity is not finished.
     */
    override fun onBackPressed() {
        if (!isClickable) {
            return
        }
        moveTaskToBack(true)
    }

    /**
     * Waits 3000 ms with the disconnect spinner running before stopping the service. If connectJob
     * is cancelled during the wait, delay throws, the catch runs, and the service is not stopped.
     */
    private suspend fun disConnect() {
        try {
            delay(3000)
            Core.stopService()
            // Same cancellation check as on the connect path.
            if (coroutineContext.isActive) {
                // Restores the idle look, which also unlocks taps. After 200 ms it opens
                // ResultActivity with isConnected false, if the activity is RESUMED and is either
                // not paused or the app is in front.
                val action: () -> Unit = {
                    changeToNormal()
                    lifecycleScope.launch {
                        delay(200)
                        if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                            if (!isPaused || App.appIsInFront) {
                                val intent = Intent(this@MainActivity, ResultActivity::class.java)
                                intent.putExtra("isConnected", false)
                                startActivity(intent)
                            }
                        }
                    }
                }
                if (App.appIsInFront) {
                    val cache = AdHelper.getInstance().getCache(Position.connect)
                    if (cache !is InterAd) {
                        action.invoke()
                    } else {
                        cache.onAdCloseAction = action
                        cache.show(this@MainActivity)
                    }
                }
            } else {
                isClickable = true
            }
        } catch (e: Throwable) {
            if (SugarCore.getInstance().currentState == BaseService.State.Connected) {
                isClickable = true
                changeToConnected()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        logJob?.cancel()
    }

    /**
     * First runs any pending ad-close action from AdHelper. Then it schedules the show event and
     * the home native ad, and sends requests for the connect and result-page ad slots.
     */
    override fun onResume() {
        super.onResume()
        AdHelper.getInstance().adCloseAction?.invoke()
        // After 600 ms the home-show event is logged unless App.isNeedLogHomeShow is false. The
        // flag is then set back to true, so a skip covers only one resume.
        logJob = lifecycleScope.launch {
            delay(600)
            if (isActive && App.isNeedLogHomeShow) {
                EventHelper.logEvent(EventHelper.candyShow)
            }
            App.isNeedLogHomeShow = true
        }
        lifecycleScope.launchWhenResumed {
            delay(500)
            // Checks in the send callback, in order. A native ad shown less than 10000 ms ago is
            // kept. When checkLimit is true, a placeholder image replaces the container. A paused
            // or background screen, or a cache that is not a NativeAdmobAd, leaves the container
            // unchanged.
            RequestManager.getInstance().send(this@MainActivity, homeNative) {
                if (System.currentTimeMillis() - App.lastHomeNativeAdShowTime < 10000) {
                    return@send
                }
                if (checkLimit(Position.homeNative)) {
                    binding.nativeAdContainer.removeAllViews()
                    binding.nativeAdContainer.addView(ImageView(this@MainActivity).apply { setImageResource(R.mipmap.small_ad_place) })
                    return@send
                }
                if (isPaused || !App.appIsInFront) {
                    return@send
                }
                val ad = AdHelper.getInstance().getCache(Position.homeNative)
                if (ad !is NativeAdmobAd) {
                    return@send
                }
                val view = ad.showAd(Position.homeNative, this@MainActivity) ?: return@send
                binding.nativeAdContainer.removeAllViews()
                binding.nativeAdContainer.addView(view)
                // This time feeds the 10-second guard above.
                App.lastHomeNativeAdShowTime = System.currentTimeMillis()
            }
        }
        RequestManager.getInstance().send(this@MainActivity, connectVpn)
        RequestManager.getInstance().send(this@MainActivity, resultPage)
    }

    /**
     * Changes only the look; isClickable is left as it is.
     */
    private fun changeToConnected() {
        binding.connectImage.setImageResource(R.mipmap.success_button)
        binding.connectButton.setImageResource(R.mipmap.disconnect_button)
        binding.connectingView.visibility = View.GONE
        binding.connectingView.clearAnimation()
        binding.root.setBackgroundResource(R.mipmap.connected_bg)
    }

    private fun changeToNormal() {
        isClickable = true
        binding.connectImage.setImageResource(R.mipmap.normal)
        binding.connectButton.setImageResource(R.mipmap.vpn_default_icon)
        binding.connectingView.visibility = View.GONE
        binding.connectingView.clearAnimation()
        binding.root.setBackgroundResource(R.mipmap.defalut_home_bg)
    }

    private fun setConnectView() {
        binding.serverIcon.setImageResource(IconUtils.getIcon(SugarCore.getInstance().getDefaultServer().name))
        binding.serverName.text = SugarCore.getInstance().getDefaultServer().name
    }

    /**
     * Takes the activity as a parameter so it can reach the activity's private members and
     * binding.
     */
    class ConnectButtonClickListener(private val self: MainActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            if (!self.isClickable) {
                return
            }
            if (SugarCore.getInstance().currentState == BaseService.State.Connected) {
                self.binding.connectingView.setImageResource(R.mipmap.connected)
                // 18000 ms per turn, much slower than the connecting spinner, shown while
                // disconnect runs.
                val rotateAnimation = RotateAnimation(0F, 360F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F).apply {
                    interpolator = LinearInterpolator()
                    duration = 18000
                    repeatCount = Animation.INFINITE
                }
                self.binding.connectingView.visibility = View.VISIBLE
                self.binding.connectingView.startAnimation(rotateAnimation)
                self.binding.connectButton.setImageResource(R.mipmap.disconnect_button)
                self.binding.root.setBackgroundResource(R.mipmap.disconnect_bg)
                self.binding.connectImage.setImageResource(R.mipmap.fail)
                // The lock stays on until disConnect's action, or its catch, releases it.
                self.isClickable = false
                SugarCore.getInstance().connectJob = self.lifecycleScope.launch(self.exceptionHandler) {
                    self.disConnect()
                }
            } else {
                // Not connected: starts the VPN permission contract, and its callback carries out
                // the connect.
                self.vpnPermission.launch()
            }
        }
    }
}
