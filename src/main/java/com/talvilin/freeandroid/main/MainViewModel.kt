/*
 * Picks a server for the VPN connection by pinging candidate hosts and saving the fastest one as a
 * Shadowsocks profile. getFastServer expands the smart server into every host from FireBaseHelper,
 * pings them concurrently alongside an ad request, then sorts the replies by delay. The winner is
 * written to PrivateDatabase through saveProfile, and its id is stored in DataStore. Service state
 * from SugarCore is relayed to the UI through stateEvent.
 */
package com.talvilin.freeandroid.main

import android.database.sqlite.SQLiteCantOpenDatabaseException
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvilin.freeandroid.DelayTimeUtils
import com.talvilin.freeandroid.EventHelper
import com.talvilin.freeandroid.FireBaseHelper
import com.talvilin.freeandroid.ServerItem
import com.talvilin.freeandroid.SugarCore
import com.talvilin.freeandroid.admob.RequestManager
import com.talvilin.freeandroid.admob.connectVpn
import com.talvilin.freeandroid.app.App
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import java.io.IOException
import java.sql.SQLException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class MainViewModel : ViewModel() {

    /**
     * Set to Connecting when getFastServer starts, then updated with every state SugarCore pushes
     * through stateCallback.
     */
    val stateEvent = MutableLiveData<BaseService.State>()

    init {
        SugarCore.getInstance().stateCallback = {
            stateEvent.value = it
        }
    }

    /**
     * Suspends until the launched coroutine resumes it with chooseServer paired with the fastest
     * reachable server, or with null when no host replied.
     */
    suspend fun getFastServer(
        activity: AppCompatActivity,
        chooseServer: ServerItem,
        defAddress: String = App.app.packageName
    ): Pair<ServerItem, ServerItem?> = suspendCancellableCoroutine { cont ->
        stateEvent.postValue(BaseService.State.Connecting)
        viewModelScope.launch {
            var serverInput = mutableListOf<ServerItem>()
            // For the smart server, each group's hosts are named from the group: a group G with
            // one item x gives "G-x", and with items x and y gives "G-x-1" and "G-y-2".
            if (chooseServer.name == SugarCore.getInstance().smartServer.name) {
                FireBaseHelper.getServer().forEach {
                    it.server.forEachIndexed { index, item ->
                        val name = if (it.server.size == 1) {
                            it.name + "-" + item.name
                        } else {
                            it.name + "-" + item.name + "-" + (index + 1)
                        }
                        serverInput.add(ServerItem(name, item.host))
                    }
                }

            } else {
                serverInput.add(chooseServer)
            }
            // The block ends when all child jobs finish or after 15 seconds, whichever comes
            // first; a host without a delayTime by then counts as unreachable below.
            withTimeoutOrNull(15 * 1000L) {
                launch {
                    delay(3000)
                }
                //Ping Host的实例
                launch {
                    serverInput.forEach {
                        // Each host is pinged in its own IO coroutine, and a null delayTime means
                        // no reply.
                        launch(Dispatchers.IO) {
                            EventHelper.logEvent(EventHelper.connectIP, Pair("type", it.host))
                            val delayTime = DelayTimeUtils.getPingTime(it.host)
                            it.delayTime = delayTime
                            if (delayTime != null) {
                                EventHelper.logEvent(EventHelper.connectIPTrue, Pair("type", it.host))
                            }
                            Timber.e("ping host:${it.host} name:${it.name} delay:${it.delayTime}")
                        }
                    }

                }
                launch {
                    // Joining keeps the timeout block open until the ad request completes, still
                    // capped by the 15 seconds.
                    RequestManager.getInstance().send(activity, connectVpn)?.join()
                }
            }
            // Sorted ascending by delay, so delays of 120, 45 and null give [45, 120], and the 45
            // ms host is chosen.
            val reachable = serverInput.filter { it.delayTime != null }
                    .sortedBy { it.delayTime }
                    .toMutableList()

            if (reachable.isNullOrEmpty()) {
                cont.resume(chooseServer to null)
                return@launch
            }
            val result = reachable.removeFirstOrNull()?.let {
                EventHelper.logEvent(EventHelper.connectTestTrue)
                val profile = Profile()
                profile.name = it.name
                profile.host = it.host
                profile.remotePort = 654
                profile.password = "YOUR_SERVER_PASSWORD"
                profile.method = "chacha20-ietf-poly1305"
                SugarCore.getInstance().connectedServer = it
                // The saved profile's id goes under "profileId", and connectedServer records the
                // chosen server.
                DataStore.publicStore.putLong("profileId", saveProfile(profile))
                Timber.e("ping final choose ip:${it.host} name:${it.name} delayTime:${it.delayTime}")
                chooseServer to it
            } ?: kotlin.run {
                //没有可用的服务器
                chooseServer to null
            }

            cont.resume(result)
        }

    }

    // Updates stored profiles with the same host, or creates a new one if none exists; returns the profile id
    private fun saveProfile(profile: Profile): Long {
        // Every stored profile with this host is overwritten, and profile takes the id of the last
        // one updated; check throws unless each update changes exactly one row.
        getProfiles()?.filter { it.host == profile.host }?.forEach {
            it.host = profile.host
            it.name = profile.name
            it.remotePort = profile.remotePort
            it.password = profile.password
            it.method = profile.method
            profile.id = it.id
            check(PrivateDatabase.profileDao.update(it) == 1)
        }
        // A fresh query decides whether to insert; if listing fails it returns null, so nothing is
        // created and the current id is returned.
        val isNew = getProfiles()?.filter { it.host == profile.host }?.isEmpty() ?: false
        if (isNew) {
            profile.id = 0
            // The new profile is placed after existing ones, or at order 0 when nextOrder returns
            // null.
            profile.userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0
            profile.id = PrivateDatabase.profileDao.create(profile)
        }
        return profile.id
    }

    /**
     * Open failures are rethrown as IOException, while other SQL errors are logged and give null.
     */
    private fun getProfiles(): List<Profile>? = try {
        PrivateDatabase.profileDao.listAll()
    } catch (e: SQLiteCantOpenDatabaseException) {
        throw IOException(e)
    } catch (e: SQLException) {
        Timber.w(e)
        null
    }

}
