/*
 * Serves as three unrelated callbacks, each constructor storing a different target. Every
 * interface method casts target to the type it expects, so calling a method that does not match
 * the constructor used throws ClassCastException. then() waits on the remote config's fetched and
 * activated caches, onActivityResult forwards a Boolean to a Kotlin function, and handle()
 * registers Crashlytics as an analytics listener and wires a breadcrumb receiver and event logger
 * into the proxy.
 */
package com.talvilin.freeandroid.app

import android.util.Log

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.MethodCallsLogger

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.CrashlyticsAnalyticsListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.`FirebaseRemoteConfig$$ExternalSyntheticLambda1`
import com.google.firebase.remoteconfig.internal.ConfigContainer

import java.util.concurrent.TimeUnit

// One callback class shared by three unrelated call sites; the captured object decides which one is used.
class ExtensionKtLambda0 : ActivityResultCallback<Any?>, Deferred.DeferredHandler<AnalyticsConnector>,
        SuccessContinuation<Void?, Any?> {
    /**
     * Its runtime type must match the interface method later invoked.
     */
    val target: Any

    constructor(proxy: AnalyticsDeferredProxy) {
        target = proxy
    }

    constructor(config: FirebaseRemoteConfig) {
        target = config
    }

    constructor(function: (Boolean) -> Any?) {
        target = function
    }

    /**
     * whenAllComplete finishes even if either cache task fails, so the continuation always
     * receives both tasks; it runs on the remote config's executor.
     */
    override fun then(obj: Void?): Task<Any?> {
        val firebaseRemoteConfig = target as FirebaseRemoteConfig
        val fetchedTask: Task<ConfigContainer> = firebaseRemoteConfig.fetchedConfigsCache.get()
        val activatedTask: Task<ConfigContainer> = firebaseRemoteConfig.activatedConfigsCache.get()
        @Suppress("UNCHECKED_CAST")
        return Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(firebaseRemoteConfig.executor,
                `FirebaseRemoteConfig$$ExternalSyntheticLambda1`(firebaseRemoteConfig, fetchedTask, activatedTask)) as Task<Any?>
    }

    /**
     * obj must be a non-null Boolean; anything else throws before the function is called.
     */
    override fun onActivityResult(obj: Any?) {
        val booleanValue = obj as Boolean
        @Suppress("UNCHECKED_CAST")
        val function1 = target as (Boolean) -> Any?
        function1.invoke(booleanValue)
    }

    /**
     * Runs once an AnalyticsConnector becomes available through the deferred provider.
     */
    override fun handle(provider: Provider<AnalyticsConnector>) {
        val proxy = target as AnalyticsDeferredProxy
        val logger = Logger.DEFAULT_LOGGER
        logger.d("AnalyticsConnector now available.")
        val connector = provider.get()
        val originLogger = MethodCallsLogger(connector)
        val listener = CrashlyticsAnalyticsListener()
        var handle: AnalyticsConnector.AnalyticsConnectorHandle? =
                connector.registerAnalyticsConnectorListener("clx", listener)
        // The "clx" origin is tried first; if it is refused, "crash" is tried and a warning is
        // logged when that works.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null)
            }
            handle = connector.registerAnalyticsConnectorListener("crash", listener)
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null)
            }
        }
        // A null handle here means both origins were refused, and nothing is wired.
        if (handle != null) {
            logger.d("Registered Firebase Analytics listener.")
            val receiver = BreadcrumbAnalyticsEventReceiver()
            // Waits at most 500 ms per blocking log call.
            val eventLogger = BlockingAnalyticsEventLogger(originLogger, 500, TimeUnit.MILLISECONDS)
            // Under the proxy's lock, handlers already queued on the proxy are moved onto the new
            // receiver before the proxy's source and logger are replaced, so both steps happen as
            // one block for code locking the same proxy.
            synchronized(proxy) {
                for (handler: BreadcrumbHandler in proxy.breadcrumbHandlerList) {
                    receiver.registerBreadcrumbHandler(handler)
                }
                listener.breadcrumbEventReceiver = receiver
                listener.crashlyticsOriginEventReceiver = eventLogger
                proxy.breadcrumbSource = receiver
                proxy.analyticsEventLogger = eventLogger
            }
        } else {
            logger.w("Could not register Firebase Analytics listener; a listener is already registered.")
        }
    }
}
