package com.garnevia.jhvnndnd.connrn.spefrr.vmsjrke

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.BaseUrl
import com.garnevia.jhvnndnd.connrn.spefrr.benr.SpeedTestStepInfo
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Measures the network on a background thread by downloading a test file: step 3 is the latency
 * (ms) until its response arrives, step 5 the download speed (KB/s) about every [SAMPLE_MS], and
 * step 6 the average speed. Every step is delivered on the main thread.
 */
class SpeedViewModel : ViewModel() {

    val speedTestStepInfoMutableLiveData = MutableLiveData<SpeedTestStepInfo>()

    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var call: Call? = null

    fun startSpeedTest() {
        // Each start makes a new call; only the latest is kept for stopping.
        val call = client.newCall(Request.Builder().url(testUrl()).build())
        this.call = call
        // Runs off the main thread because execute() blocks.
        thread(name = "speed-test") { measure(call) }
    }

    fun stopSpeedTest() {
        // Cancelling makes the blocked read throw IOException; measure then ends without sending
        // step 6.
        call?.cancel()
    }

    override fun onCleared() = stopSpeedTest()

    private fun measure(call: Call) {
        val start = System.nanoTime()
        var total = 0L
        try {
            // use closes the response, and with it the connection, on every exit path.
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                // Latency counts from the start until the response headers have arrived.
                send(3, millisSince(start).toInt())
                val input = response.body!!.byteStream()
                val buffer = ByteArray(8192)
                var sampleStart = System.nanoTime()
                var sampleBytes = 0L
                var sent = false
                // Checked between reads, so a blocking read can run past MAX_MS before the loop
                // ends.
                while (millisSince(start) < MAX_MS) {
                    val read = input.read(buffer)
                    if (read > 0) {
                        total += read
                        sampleBytes += read
                    }
                    // A tail shorter than a sample is dropped once a sample has been sent.
                    if (millisSince(sampleStart) >= SAMPLE_MS || (read < 0 && !sent)) {
                        if (sampleBytes > 0) send(5, kbPerSecond(sampleBytes, sampleStart))
                        sent = true
                        sampleStart = System.nanoTime()
                        sampleBytes = 0
                    }
                    if (read < 0) break
                }
            }
        } catch (e: IOException) {
            // A failed or stopped download ends the test with what was measured so far.
        }
        // A failed download still sends step 6; with no bytes read it is 0.
        if (!call.isCanceled()) send(6, kbPerSecond(total, start))
    }

    private fun send(step: Int, speed: Int) {
        // Posted to the main thread, so LiveData is set there and steps arrive in order.
        mainHandler.post { speedTestStepInfoMutableLiveData.value = SpeedTestStepInfo(step, speed) }
    }

    /** The test file: on the app's API host unless the `speedtest.url` system property names another. */
    private fun testUrl(): String = System.getProperty("speedtest.url") ?: BaseUrl.baseUrlFor(1) + "speedtest/test.bin"

    private fun millisSince(nanos: Long) = (System.nanoTime() - nanos) / 1_000_000

    /**
     * maxOf(1) avoids dividing by zero. Example: 2,048,000 bytes over 1000 ms is 2,048,000 × 1000
     * / 1024 / 1000 = 2000 KB/s.
     */
    private fun kbPerSecond(bytes: Long, since: Long) = (bytes * 1000 / 1024 / maxOf(1L, millisSince(since))).toInt()

    companion object {
        private const val SAMPLE_MS = 200L
        private const val MAX_MS = 10_000L
    }
}
