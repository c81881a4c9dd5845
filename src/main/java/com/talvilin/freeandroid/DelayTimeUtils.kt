/*
 * Measures round-trip latency to a host by running the system ping command in a child process and
 * parsing the average time from its output. The caller suspends until the parsed value arrives, or
 * null when no average can be read.
 */
package com.talvilin.freeandroid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.resume

object DelayTimeUtils {
    /**
     * Runs on the IO dispatcher. The inner launch uses this withContext scope and resumes the
     * suspended call once the process output has been parsed.
     */
    suspend fun getPingTime(host: String): Double? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Double?> { coroutine ->
            launch {
                val runtime = Runtime.getRuntime()
                // Sends 3 packets one second apart, each with a 64-byte payload, and stops after a
                // 3-second deadline.
                val command = "ping -c 3  -i 1  -s 64  -w 3 $host"
                Timber.i("command-->$command")
                val p = runtime.exec(command)
                // readText blocks until ping closes its output, so destroy only runs after the
                // process has finished writing.
                val text = p.inputStream.bufferedReader().use { it.readText() }
                p.destroy()
                // Takes the average from the "rtt min/avg/max/mdev = a/b/c/d ms" summary line
                val average = runCatching {
                    text.takeIf {
                        it.contains("avg")
                    }?.let {
                        it.substring(it.indexOf("rtt")).run {
                            // For "rtt min/avg/max/mdev = 10.1/12.5/15.0/2.0 ms", the text after
                            // "=" splits into " 10.1", "12.5" and so on, and index 1 gives "12.5".
                            // Any missing part throws inside runCatching and yields null.
                            this.substring(this.indexOf("=") + 1).split("/")[1]
                        }
                    }
                }.getOrNull()
                if (average.isNullOrEmpty()) {
                    coroutine.resume(null)
                    return@launch
                }
                coroutine.resume(runCatching { average.toDouble() }.getOrNull())
            }
        }
    }
}
