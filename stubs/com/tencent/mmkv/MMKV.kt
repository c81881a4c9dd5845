// Stand-in for the MMKV key-value store (com.tencent.mmkv), whose real build needs a native library
// the JVM can't load. Each instance is the app's SharedPreferences named by its id, resolved on
// every call, so instances made before initialize() work once it has run.
package com.tencent.mmkv

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

// mode (single or multi process) is kept but not acted on.
class MMKV private constructor(private val id: String, val mode: Int) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var appContext: Context? = null

        /** Keeps the application context; returns the root dir, as the store's files live there. */
        @JvmStatic
        fun initialize(context: Context): String {
            val app = context.applicationContext ?: context
            appContext = app
            return app.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV = MMKV(mmapID, 1)

        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV = MMKV(mmapID, mode)

        internal fun context(): Context =
            appContext ?: throw IllegalStateException("MMKV.initialize(context) has not been called")
    }

    private val prefs: SharedPreferences
        get() = context().getSharedPreferences(id, Context.MODE_PRIVATE)

    fun encode(key: String, value: String?): Boolean {
        prefs.edit().putString(key, value).apply()
        return true
    }

    fun encode(key: String, value: Boolean): Boolean {
        prefs.edit().putBoolean(key, value).apply()
        return true
    }

    fun encode(key: String, value: Int): Boolean {
        prefs.edit().putInt(key, value).apply()
        return true
    }

    fun encode(key: String, value: Long): Boolean {
        prefs.edit().putLong(key, value).apply()
        return true
    }

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun clearAll() {
        prefs.edit().clear().apply()
    }
}
