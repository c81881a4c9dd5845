/*
 * Supplies ad settings and server lists from Remote Config. It falls back to Base64-encoded asset
 * files when the remote values are empty or cannot be decoded. Server text is decoded from Base64
 * to JSON and parsed with Gson into Server lists. getServer decides which of the two lists is
 * returned.
 */
package com.talvilin.freeandroid

import android.annotation.SuppressLint
import android.util.Base64
import com.talvilin.freeandroid.app.App
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okio.Buffer
import okio.source
import java.lang.reflect.Type

object FireBaseHelper {
    @SuppressLint("StaticFieldLeak")
    val remoteConfig = Firebase.remoteConfig

    /**
     * Decodes the "remote_ad" value. If the decoded text is empty or decoding throws, the local
     * asset text is returned instead.
     */
    fun getAds() : String{
        return  kotlin.runCatching {
            String(Base64.decode(remoteConfig.getString("remote_ad"),  Base64.DEFAULT)).ifEmpty {
                getLocalReleaseAds()
            }
        }.getOrDefault(getLocalReleaseAds())
    }

    fun getLocalReleaseAds(): String{
        val input = App.app.assets.open("localAd.txt")
        val buffer = Buffer()
        val source = input.source()
        // Reads the asset into the buffer in chunks of up to 8 KiB until the source reports end of
        // stream with -1.
        while (true) {
            val read = source.read(buffer, 8 * 1024)
            if (read == -1L) break
        }
        source.close()
        val text = buffer.readUtf8()
        return String(Base64.decode(text, Base64.DEFAULT))
    }

    fun getLocalServers(): MutableList<Server> {
        val jsonString = App.app.assets.open("server")
        val buffer = Buffer()
        val source = jsonString.source()
        while (true) {
            val read = source.read(buffer, 8 * 1024)
            if (read == -1L) break
        }
        source.close()
        val text = buffer.readUtf8()
        val json = String(Base64.decode(text, Base64.DEFAULT))
        // The anonymous TypeToken keeps the generic list type at runtime, so Gson builds Server
        // objects rather than untyped maps.
        val typeToken: Type = object : TypeToken<MutableList<Server>?>() {}.type
        return Gson().fromJson(json, typeToken)
    }


    fun getRemoteClickArea(): Boolean{
        // True when "installButton" is "1" or is unset or empty. Any other value gives false.
        return remoteConfig.getString("installButton") == "1" || remoteConfig.getString("installButton").isEmpty()
    }

    fun getRemoteServers(): MutableList<Server> {
        val servers = remoteConfig.getString("remote_servers")
        // An empty value yields an empty list. Malformed Base64 or JSON throws to the caller, and
        // getServer catches it.
        if(servers.isEmpty()){
            return mutableListOf()
        }
        val decode = Base64.decode(servers, Base64.DEFAULT)
        val json = String(decode)
        val typeToken: Type = object : TypeToken<MutableList<Server>?>() {}.type
        return Gson().fromJson(json, typeToken)
    }


    fun getServer(): List<Server> {
        // A failure or an empty remote list falls back to the asset list. If the asset list also
        // fails to load, the result is an empty list.
        var servers = kotlin.runCatching {  getRemoteServers() }.getOrNull()
        if (servers == null || servers.isEmpty()) {
            servers = kotlin.runCatching {  getLocalServers() }.getOrNull()
        }
        return servers ?: mutableListOf()
    }
}
