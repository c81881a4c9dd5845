/*
 * Sets up the application process. shadowsocks Core is initialised in every process. Firebase,
 * MMKV storage, activity tracking, logging, the SugarCore connection and first-run analytics run
 * only in the main process. Lifecycle callbacks keep a stack of live non-ad activities and a count
 * of started activities; the count going from 0 to 1 marks a return to the foreground and from 1
 * to 0 a move to the background. On return, BootActivity is reopened unless isNeedLogHomeShow is
 * false or one is already open; on leaving, any held AdActivity is finished and the SugarCore
 * connect job is cancelled.
 */
package com.talvilin.freeandroid.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.Log

import com.talvilin.freeandroid.EventHelper
import com.talvilin.freeandroid.SugarCore
import com.talvilin.freeandroid.loading.BootActivity
import com.talvilin.freeandroid.main.MainActivity
import com.github.shadowsocks.Core
import com.google.android.gms.ads.AdActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.tencent.mmkv.MMKV

import java.util.Locale
import java.util.Stack

import timber.log.Timber

class App : Application() {
    companion object {
        /**
         * Assigned at the start of onCreate, so reading it before Application.onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var app: App
        var appIsInFront = true
        var isNeedLogHomeShow = true
        var lastHomeNativeAdShowTime: Long = 0
    }

    /**
     * Non-ad activities in creation order, removed when destroyed; isInStack scans it, and it
     * stays empty outside the main process.
     */
    val stack = Stack<Activity>()
    /**
     * Activities started but not yet stopped, AdActivity included.
     */
    var activityCount = 0
    /**
     * Held apart from stack so the ad screen can be finished when the app goes to the background.
     */
    var adActivity: AdActivity? = null

    override fun onCreate() {
        super.onCreate()
        app = this
        appIsInFront = true
        Core.init(this, MainActivity::class)

        // The rest of the setup only runs in the app's main process
        val myPid = Process.myPid()
        val activityManagers = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Finds the process entry with this pid and compares its name with the package name, which
        // only the main process carries; with no matching entry the result is false and the
        // main-process setup is skipped.
        val isMainProcess = activityManagers.runningAppProcesses
                .firstOrNull { it.pid == myPid }
                ?.let { applicationInfo.packageName == it.processName } ?: false

        if (isMainProcess) {
            FirebaseApp.initializeApp(this)
            MMKV.initialize(this);
            registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    if (activity is AdActivity) {
                        adActivity = activity;
                    } else {
                        stack.add(activity)
                    }
                }

                // Only a 0 to 1 change counts as a return: moving from activity A to B starts B
                // before A stops, so the count goes 1, 2, 1 and never reaches 0.
                override fun onActivityStarted(activity: Activity) {
                    activityCount++;
                    if (activityCount == 1) {
                        appIsInFront = true;
                        // Back in the foreground: show the boot screen unless it is already open
                        if (!isNeedLogHomeShow) {
                            return;
                        }
                        // On first launch BootActivity is created, and so stacked, before it
                        // starts, so this returns and no second boot screen opens.
                        if (isInStack(BootActivity::class.java)) {
                            return;
                        }

                        val intent = Intent(activity, BootActivity::class.java)
                        activity.startActivity(intent);
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                    activityCount--;
                    if (activityCount == 0) {
                        appIsInFront = false;
                        // An ad screen left open is closed once nothing is visible.
                        adActivity?.let {
                            it.finish();
                            stack.remove(it);
                        }
                        SugarCore.getInstance().connectJob?.cancel()

                    }
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    stack.remove(activity)
                }

            })

            @SuppressLint("LogNotTimber")
            Timber.plant(object: Timber.DebugTree() {
                // Always false, so log discards every message, though Timber still builds tags and
                // formats messages first.
                private val isLoggable = false

                override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                    if (isLoggable) Log.println(priority, tag, message)
                }

                override fun createStackElementTag(element: StackTraceElement): String? {
                    // Produces tags such as "Sugar:App.kt:141:".
                    return "Sugar:${element.fileName}:${element.lineNumber}:"
                }
            })
            SugarCore.getInstance().let { sugarCore ->
                sugarCore.connection.connect(app, sugarCore)
            }


            FirebaseAnalytics.getInstance(this)
            //主动获取当前国家信息
            val local = EventHelper.userStore.decodeString("user_city", "")
            var city = local
            if (local.isNullOrEmpty()) {
                city = Locale.getDefault().country
                EventHelper.userStore.encode("user_city", city)
            }
            city?.let {
                EventHelper.firebaseAnalytics.setUserProperty(EventHelper.fast, it)
                Timber.e("FireBase   key==${EventHelper.fast} value=$it")
            }
            // A missing key reads as true, so candyYi is logged once and the flag then stays false
            // until the store is cleared.
            val isFirst = EventHelper.userStore.decodeBool("isFirst", true)
            if (isFirst) {
                //埋第一次进入 sugar
                EventHelper.logEvent(EventHelper.candyYi)
                EventHelper.userStore.encode("isFirst", false)
            }

        }

    }

    /**
     * Matches the exact class only, so a subclass of c is not found; a linear scan of stack.
     */
    fun isInStack(c: Class<out Activity>): Boolean {
        stack.forEach { activity ->
            if (activity.javaClass == c) {
                return true;
            }
        }
        return false
    }

}
